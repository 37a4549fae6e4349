/*
 * Root-only bindings share one flow. mapBindings collects just the root, the root's tag is
 * cleared, the view is tagged with this binding under R.id.dataBinding, and invalidateAll requests
 * the first rebind. With nothing else bound, executeBindings only resets the dirty flag, and
 * hasPendingBindings reports whether that flag is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytanex.R;

/**
 * What the bindings of layouts whose views are bound by nothing but their root share.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {
    public long mDirtyFlags;

    protected RootOnlyBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for one slot, for the root, with a null include set and a null id map because no
        // other view is bound.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
    }

    private RootOnlyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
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
