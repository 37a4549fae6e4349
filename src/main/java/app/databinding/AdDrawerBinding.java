package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_main, whose views are bound by nothing but its root.
 */
public class AdDrawerBinding extends RootOnlyBinding {

    /**
     * Maps and tags only the root view passed in.
     */
    public AdDrawerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
