package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.util.ImageLoader;

import com.cytanex.R;
import com.cytanex.data.model.MatchesSectionItem;

import java.util.List;

public class SectionItemBinding extends BaseSectionItemBinding {
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public SectionItemBinding(h.l.c bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 4, null, null));
    }

    private SectionItemBinding(h.l.c bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        mDirtyFlags = -1;
        logoView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public void setItem(@Nullable MatchesSectionItem sectionItem) {
        this.item = sectionItem;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        k();
    }

    @Override
    public void a() {
        long dirtyFlags;
        int size;
        String name;
        String logoUrl;
        List matches;
        String countText;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MatchesSectionItem sectionItem = this.item;
        long itemChanged = dirtyFlags & 3;
        if (itemChanged != 0) {
            if (sectionItem != null) {
                name = sectionItem.getName();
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
            if (matches != null) {
                size = matches.size();
            }
            else {
                size = 0;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(size);
            sb.append(" مباريات ");
            countText = sb.toString();
            logoUrl = sectionItem != null ? sectionItem.getLogo() : null;
        }
        else {
            logoUrl = null;
            name = null;
            countText = null;
        }
        if (itemChanged != 0) {
            ImageLoader.loadImage(this.logoView, logoUrl, 0);
            h.i.b.f_2.e0(this.titleView, countText);
            h.i.b.f_2.e0(this.subtitleView, name);
        }
    }

    @Override
    public boolean e() {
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
    public void f() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        k();
    }
}
