/*
 * Holds the finished-match screen's included ContainerBinding as contentMain, along with its
 * Toolbar; FinishedMatchBinding passes both in from the bindings array that mapBindings fills.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FinishedMatchBindingBase extends ViewDataBinding {
    @NonNull
    public final ContainerBinding contentMain;
    @NonNull
    public final Toolbar toolbar;

    public FinishedMatchBindingBase(Object obj, View view, int i, ContainerBinding contentMain, Toolbar toolbar) {
        super(obj, view, i);
        this.contentMain = contentMain;
        this.toolbar = toolbar;
    }
}
