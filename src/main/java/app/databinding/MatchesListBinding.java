/*
 * A concrete FragmentMatchesBinding: it maps the matches screen's seven id'd views plus the
 * LinearLayout root, then hands them to the base in the base's own parameter order. No expressions
 * are bound, so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.cytanex.R;

public class MatchesListBinding extends FragmentMatchesBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Each number is a slot in the bindings array; with the root in slot 0, slots 0 to 7
        // account for the 8 passed to mapBindings.
        sViewsWithIds.put(R.id.date_selector_tab, 1);
        sViewsWithIds.put(R.id.month_name, 2);
        sViewsWithIds.put(R.id.swipe_refresh_recycler_list, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.no_data_view, 5);
        sViewsWithIds.put(R.id.ad_container, 6);
        sViewsWithIds.put(R.id.ad_holder, 7);
    }

    public MatchesListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private MatchesListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are read out of order to fit the base signature: ad container 6, ad holder 7, tabs
        // 1, month 2, no-data 5, list 4, swipe 3. Slots 5 and 6 are both LinearLayouts, so
        // swapping them would still compile.
        super(bindingComponent, view, 0, (LinearLayout) bindings[6], (FrameLayout) bindings[7], (TabLayout) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[5], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3]);
        mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
