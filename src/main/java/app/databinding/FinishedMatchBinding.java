/*
 * Binds a layout whose LinearLayout root holds a toolbar and includes
 * content_web_player_for_finished_match, which is bound as a ContainerBinding. It has no variables
 * of its own, so its state is a dirty flag plus the state of the include. A binding pass clears
 * the flag and then runs the include's bindings. Pending and invalidated state cover both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytanex.R;

public class FinishedMatchBinding extends FinishedMatchBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        // The include sits in the root (layout index 0) and lands in slot 1 as its own binding
        // object, which the private constructor casts; the toolbar takes slot 2.
        sIncludes.setIncludes(0,
                new String[] {"content_web_player_for_finished_match"},
                new int[] {1},
                new int[] {R.layout.content_web_player_for_finished_match});
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public FinishedMatchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FinishedMatchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ContainerBinding) bindings[1], (Toolbar) bindings[2]);
        mDirtyFlags = -1;
        // Links the include to this binding, so that rebind requests from the include go through
        // this one.
        setContainedBinding(this.contentMain);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.contentMain);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either this binding's flag or the include's bindings are dirty.
        return this.contentMain.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Here the flag is set to 2, and the include is invalidated too, so the next pass
            // rebinds both.
            this.mDirtyFlags = 2;
        }
        this.contentMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
