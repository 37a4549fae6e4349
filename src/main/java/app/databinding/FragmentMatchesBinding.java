/*
 * Exposes the views of the matches screen: the date tab row, the month label, a swipe-to-refresh
 * wrapper around the RecyclerView, a no-data view, and an ad container with its holder. The
 * constructor only stores what a subclass passes in. MatchesListBinding supplies these from its
 * mapped bindings array, so its argument order must match this signature.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMatchesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final FrameLayout adHolder;
    @NonNull
    public final TabLayout dateSelectorTab;
    @NonNull
    public final TextView monthName;
    /**
     * Carries the no_data_view id that StartApp's loaded() looks for.
     */
    @NonNull
    public final LinearLayout noDataView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshRecyclerList;

    public FragmentMatchesBinding(Object obj, View view, int i, LinearLayout adContainer, FrameLayout adHolder, TabLayout dateSelectorTab, TextView monthName, LinearLayout noDataView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshRecyclerList) {
        super(obj, view, i);
        this.adContainer = adContainer;
        this.adHolder = adHolder;
        this.dateSelectorTab = dateSelectorTab;
        this.monthName = monthName;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
        this.swipeRefreshRecyclerList = swipeRefreshRecyclerList;
    }
}
