/*
 * Exposes the views of one match row: match time, both teams' logos and names, score, status icon,
 * league label and two containers, plus the MatchesItem being shown. Only the fields and the
 * constructor that stores them live here, and a subclass implements setMatch.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cytanex.data.model.MatchesItem;

public abstract class MatchItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView matchTime;
    @NonNull
    public final ImageView homeLogo;
    @NonNull
    public final TextView homeName;
    @NonNull
    public final TextView awayName;
    @NonNull
    public final ImageView awayLogo;
    @NonNull
    public final TextView score;
    @NonNull
    public final FrameLayout individualContainer;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final LinearLayout matchContainer;
    @NonNull
    public final TextView league;
    /**
     * This field is not final and is not set by the constructor, so it stays null until something
     * assigns it.
     */
    public MatchesItem match;

    public MatchItemBindingBase(Object obj, View view, int i, TextView matchTime, ImageView homeLogo, TextView homeName, TextView awayName, ImageView awayLogo, TextView score, FrameLayout individualContainer, ImageView statusIcon, LinearLayout matchContainer, TextView league) {
        super(obj, view, i);
        this.matchTime = matchTime;
        this.homeLogo = homeLogo;
        this.homeName = homeName;
        this.awayName = awayName;
        this.awayLogo = awayLogo;
        this.score = score;
        this.individualContainer = individualContainer;
        this.statusIcon = statusIcon;
        this.matchContainer = matchContainer;
        this.league = league;
    }

    public abstract void setMatch(MatchesItem match);
}
