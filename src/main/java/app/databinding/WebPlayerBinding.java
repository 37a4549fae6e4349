package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_web_player, whose views are bound by nothing but its root.
 */
public class WebPlayerBinding extends RootOnlyBinding {

    /**
     * Maps and tags only the root view passed in.
     */
    public WebPlayerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
