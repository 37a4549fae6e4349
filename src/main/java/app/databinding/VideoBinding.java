/*
 * Concrete binding for the player layout: it maps thirteen views into an array, passes them in
 * positional order to BaseVideoBinding, and registers itself on the root view. The layout binds no
 * variables, so executeBindings only clears the dirty flags and never writes to any view. Its use
 * is the typed access to the player, ad and control views that it inherits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.cytanex.R;

public class VideoBinding extends BaseVideoBinding {
    /**
     * Maps each view id to its slot in the 13-element bindings array; slot 0 has no entry here,
     * and the constructor reads it as the RelativeLayout that the base stores as toolbar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title1, 3);
        sViewsWithIds.put(R.id.video_options, 4);
        sViewsWithIds.put(R.id.player_container, 5);
        sViewsWithIds.put(R.id.player_view, 6);
        sViewsWithIds.put(R.id.controls_root, 7);
        sViewsWithIds.put(R.id.retry_button, 8);
        sViewsWithIds.put(R.id.ad_container, 9);
        sViewsWithIds.put(R.id.close_ad, 10);
        sViewsWithIds.put(R.id.ad_holder, 11);
        sViewsWithIds.put(R.id.extraSpace, 12);
    }

    public VideoBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is the highest slot in sViewsWithIds (12) plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private VideoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each index must match the base constructor's parameter at the same position; for
        // example, slot 6 is the PlayerView and slot 8 is the retry Button.
        super(bindingComponent, view, 0, (LinearLayout) bindings[9], (RelativeLayout) bindings[11], (ImageButton) bindings[10], (LinearLayout) bindings[7], (View) bindings[12], (FrameLayout) bindings[5], (PlayerView) bindings[6], (Button) bindings[8], (RelativeLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[1], (ImageView) bindings[4]);
        // -1 is overwritten to 1 by invalidateAll at the end of this constructor.
        mDirtyFlags = -1;
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no variables to apply, a pass only clears the flags, so hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding sets.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never trigger a rebind.
        return false;
    }
}
