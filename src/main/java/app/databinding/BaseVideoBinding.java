/*
 * Abstract data-binding base for the player_activity layout, exposing its player, ad, toolbar and
 * control views as final fields. A subclass gathers the layout's views and passes them to the
 * constructor in a fixed positional order. The static bind method attaches a binding to a view
 * that has already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.cytanex.R;

public abstract class BaseVideoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final RelativeLayout adHolder;
    @NonNull
    public final ImageButton closeAdButton;
    @NonNull
    public final LinearLayout controlsRoot;
    @NonNull
    public final View extraSpace;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final ImageView videoOptions;

    /**
     * Arguments are positional and several share a type (three LinearLayouts, two RelativeLayouts,
     * two TextViews), so a swapped argument still compiles and only shows up as the wrong view at
     * runtime.
     */
    public BaseVideoBinding(Object obj, View view, int i, LinearLayout linearLayout, RelativeLayout relativeLayout, ImageButton imageButton, LinearLayout linearLayout2, View view2, FrameLayout frameLayout, PlayerView playerView2, Button button, RelativeLayout relativeLayout2, TextView textView, TextView textView2, LinearLayout linearLayout3, ImageView imageView) {
        super(obj, view, i);
        this.adContainer = linearLayout;
        this.adHolder = relativeLayout;
        this.closeAdButton = imageButton;
        this.controlsRoot = linearLayout2;
        this.extraSpace = view2;
        this.playerContainer = frameLayout;
        this.playerView = playerView2;
        this.retryButton = button;
        this.toolbar = relativeLayout2;
        this.videoOptions = imageView;
    }

    @NonNull
    public static BaseVideoBinding bind(@NonNull View view) {
        // Binds against the player_activity layout id using the default binding component; the
        // cast assumes the binding produced for that layout extends BaseVideoBinding.
        return (BaseVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.player_activity);
    }
}
