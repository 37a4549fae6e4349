package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.util.ImageLoader;

import com.cytanex.R;
import com.cytanex.data.model.MatchesItem;

/**
 * Data binding for a single match item.
 */
public class MatchItemBinding extends MatchItemBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final CardView cardView;
    public final TextView statusText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.individual_container, 10);
        sViewsWithIds.put(R.id.match_container, 11);
    }

    public MatchItemBinding(h.l.c bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.i(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private MatchItemBinding(h.l.c bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[9], (ImageView) bindings[8], (TextView) bindings[7], (FrameLayout) bindings[10], (ImageView) bindings[1], (LinearLayout) bindings[11], (TextView) bindings[6]);
        mDirtyFlags = -1;
        this.matchTime.setTag(null);
        this.homeLogo.setTag(null);
        this.homeName.setTag(null);
        this.awayName.setTag(null);
        this.awayLogo.setTag(null);
        this.score.setTag(null);
        this.statusIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.league.setTag(null);
        view.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public void setMatch(MatchesItem match) {
        this.match = match;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        k();
    }

    @Override
    public void a() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MatchesItem match = this.match;
        long matchChanged = dirtyFlags & 3;
        String scoreText = null;
        String homeLogoUrl = null;
        String awayNameText = null;
        String matchTimeText = null;
        String awayLogoUrl = null;
        String leagueText = null;
        String homeNameText = null;
        if (matchChanged != 0) {
            if (match != null) {
                scoreText = match.getScore();
                homeLogoUrl = match.getHomeLogo();
                awayNameText = match.getAwayName();
                matchTimeText = match.getMatchTime();
                awayLogoUrl = match.getAwayLogo();
                leagueText = match.getLeague();
                homeNameText = match.getHomeName();
            }
            awayNameText = String.valueOf(awayNameText);
            matchTimeText = String.valueOf(matchTimeText);
        }
        if (matchChanged != 0) {
            h.i.b.f_2.e0(this.matchTime, matchTimeText);
            ImageLoader.loadImage(this.homeLogo, homeLogoUrl, 0);
            h.i.b.f_2.e0(this.homeName, homeNameText);
            h.i.b.f_2.e0(this.awayName, awayNameText);
            ImageLoader.loadImage(this.awayLogo, awayLogoUrl, 0);
            h.i.b.f_2.e0(this.score, scoreText);
            ImageLoader.loadImage(this.statusIcon, homeLogoUrl, 0);
            h.i.b.f_2.e0(this.statusText, leagueText);
            h.i.b.f_2.e0(this.league, leagueText);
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
