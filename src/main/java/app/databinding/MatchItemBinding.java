/*
 * Data binding for a match card: setMatch stores a MatchesItem and sets a dirty bit, and a later
 * executeBindings copies the item's fields into the card's text and image views. Every read and
 * write of the dirty flags happens under the instance lock, and executeBindings takes a snapshot
 * of the flags and clears them before it reads the item. View references come from mapBindings,
 * which fills a 12-slot array; the private constructor then casts each slot to the type the base
 * class expects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.ImageLoader;

import com.cytanex.R;
import com.cytanex.data.model.MatchesItem;

/**
 * Data binding for a single match item.
 */
public class MatchItemBinding extends MatchItemBindingBase {
    /**
     * Gives the two views that are found by id rather than by binding tag their slots (10 and 11)
     * in the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the match changed and bit 2 means a full invalidation; executeBindings acts when
     * either bit is set (mask 3).
     */
    public long mDirtyFlags;
    public final CardView cardView;
    public final TextView status;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.individual_container, 10);
        sViewsWithIds.put(R.id.match_container, 11);
    }

    public MatchItemBinding(DataBindingComponent bindingComponent, View view) {
        // 12 is the size of the array that mapBindings fills; the private constructor reads slots
        // 0 through 11 from it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private MatchItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes its views positionally, so each index must match the type and role
        // that MatchItemBindingBase expects in that position.
        super(bindingComponent, view, 0, (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[9], (ImageView) bindings[8], (TextView) bindings[7], (FrameLayout) bindings[10], (ImageView) bindings[1], (LinearLayout) bindings[11], (TextView) bindings[6]);
        // -1 sets every bit, but invalidateAll at the end of the constructor overwrites the flags
        // with 2.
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
        this.status = (TextView) bindings[2];
        this.status.setTag(null);
        this.league.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets a later lookup on this
        // view find this same instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setMatch(MatchesItem match) {
        this.match = match;
        synchronized(this) {
            // OR-ing in bit 1 keeps any pending invalidation bit; requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and clear happen under the same lock as setMatch, so a change that
            // arrives during a pass sets a new bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MatchesItem match = this.match;
        // Either bit 1 from setMatch or bit 2 from invalidateAll triggers a rebind; for example,
        // flags 2 & 3 = 2, which is nonzero.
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
                scoreText = match.getTeam2Result();
                homeLogoUrl = match.getTeamImage();
                awayNameText = match.getTeam2Title();
                matchTimeText = match.getTeamTitle();
                awayLogoUrl = match.getTeam2Image();
                leagueText = match.getStatusText();
                homeNameText = match.getTeamResult();
            }
            // String.valueOf turns null into the four-character text "null", so these two values
            // are never null when they are set, unlike the others.
            awayNameText = String.valueOf(awayNameText);
            matchTimeText = String.valueOf(matchTimeText);
        }
        if (matchChanged != 0) {
            // With no match, the remaining text views receive null, and ImageLoader returns early
            // on a null URL without loading anything into the image views.
            TextViewBindingAdapter.setText(this.matchTime, matchTimeText);
            ImageLoader.loadImage(this.homeLogo, homeLogoUrl, 0);
            TextViewBindingAdapter.setText(this.homeName, homeNameText);
            TextViewBindingAdapter.setText(this.awayName, awayNameText);
            ImageLoader.loadImage(this.awayLogo, awayLogoUrl, 0);
            TextViewBindingAdapter.setText(this.score, scoreText);
            ImageLoader.loadImage(this.statusIcon, homeLogoUrl, 0);
            TextViewBindingAdapter.setText(this.status, leagueText);
            TextViewBindingAdapter.setText(this.league, leagueText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or invalidateAll sets a bit until the next
            // executeBindings clears the flags.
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
            // This assigns rather than ORs, so bit 1 is dropped, but bit 2 on its own still passes
            // the mask of 3 in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting the match through the generic variable API does
        // nothing; only setMatch stores it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a MatchesItem do not trigger a
        // rebind until setMatch is called again.
        return false;
    }
}
