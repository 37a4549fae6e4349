/*
 * Binds a MatchesSectionItem to a section row: setItem stores the item and sets dirty bit 1, and
 * executeBindings shows the section logo, a match-count line in the title and the section text in
 * the subtitle. The dirty flags are only read and written under the instance lock, and
 * invalidateAll requests a full rebind with bit 2. View references come from a four-slot array
 * that mapBindings fills with no id table.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.ImageLoader;

import com.cytanex.R;
import com.cytanex.data.model.MatchesSectionItem;

import java.util.List;

public class SectionItemBinding extends BaseSectionItemBinding {
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public SectionItemBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root layout at 0, the title at 1, the subtitle at 2 and the logo at 3,
        // matching the casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private SectionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll below replaces the flags with 2.
        mDirtyFlags = -1;
        logoView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        // Registers this binding on the root view so a later lookup on that view returns this same
        // instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable MatchesSectionItem sectionItem) {
        this.item = sectionItem;
        synchronized(this) {
            // OR keeps a pending invalidation bit, and requestRebind schedules the pass that
            // applies the new item.
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int size;
        String name;
        String logoUrl;
        List matches;
        String countText;
        synchronized(this) {
            // Snapshot and clear under the lock, so an item set during the pass raises a new bit
            // and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MatchesSectionItem sectionItem = this.item;
        // Mask 3 covers bit 1 from setItem and bit 2 from invalidateAll.
        long itemChanged = dirtyFlags & 3;
        if (itemChanged != 0) {
            if (sectionItem != null) {
                name = sectionItem.getText();
            }
            else {
                name = null;
            }
            if (sectionItem != null) {
                matches = sectionItem.getMatches();
            }
            else {
                matches = null;
            }
            // A null item or a null match list counts as zero matches, so the title still shows a
            // count.
            if (matches != null) {
                size = matches.size();
            }
            else {
                size = 0;
            }
            // The title is the count followed by a fixed label with a space on each side; for
            // example, a size of 5 gives "5 مباريات ".
            StringBuilder sb = new StringBuilder();
            sb.append(size);
            sb.append(" مباريات ");
            countText = sb.toString();
            logoUrl = sectionItem != null ? sectionItem.getImage() : null;
        }
        else {
            // When neither bit is set, every value stays null, but nothing is applied because the
            // second block checks the same mask.
            logoUrl = null;
            name = null;
            countText = null;
        }
        if (itemChanged != 0) {
            // ImageLoader skips the request when the URL is null or empty, so a missing image
            // leaves the logo view untouched.
            ImageLoader.loadImage(this.logoView, logoUrl, 0);
            TextViewBindingAdapter.setText(this.titleView, countText);
            TextViewBindingAdapter.setText(this.subtitleView, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces bit 1, and bit 2 alone still passes the mask of 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores every variable id, so an item can only be supplied through setItem.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes inside the item are not observed; a new setItem call is needed to refresh
        // the row.
        return false;
    }
}
