package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of content_web_player, whose views are bound by nothing but its root.
 */
public class WebViewBinding extends RootOnlyBinding {

    /**
     * Maps and tags only the root view passed in.
     */
    public WebViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
