/*
 * Abstract data-binding base for a section row, holding a logo image, two text views and the bound
 * MatchesSectionItem; subclasses implement setItem to store the item and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cytanex.data.model.MatchesSectionItem;

public abstract class BaseSectionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView subtitleView;
    /**
     * Last item passed to setItem; the subclass binding pass reads it from here.
     */
    public MatchesSectionItem item;
    @NonNull
    public final TextView titleView;

    /**
     * textView becomes titleView and textView2 becomes subtitleView, so subclasses must pass them
     * in that order.
     */
    public BaseSectionItemBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.logoView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setItem(MatchesSectionItem sectionItem);
}
