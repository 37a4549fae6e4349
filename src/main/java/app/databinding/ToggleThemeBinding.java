package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of bottom_drawer, whose views are bound by nothing but its root.
 */
public class ToggleThemeBinding extends RootOnlyBinding {

    /**
     * Maps and tags only the root view passed in.
     */
    public ToggleThemeBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
