/*
 * Observes Resource values for the matches screen and maps the status ordinal to view state.
 * Ordinal 0 calls hideRefresh, loads the response's sections into the adapter and shows the list.
 * Ordinal 1 calls hideRefresh, shows the no-data view and hides the list. Ordinal 2 enables the
 * swipe-refresh spinner, starts it and hides the list. Ordinals 0 and 2 finish by hiding the
 * no-data view, and other ordinals change nothing.
 */
package app.matches;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytanex.data.model.MatchesResponse;
import com.cytanex.data.model.MatchesSectionItem;
import com.cytanex.ui.allMatchesPage.MatchesFragment;

import app.databinding.FragmentMatchesBinding;
import app.util.Resource;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MatchesStateObserver<T> implements Observer {
    public final MatchesFragment fragment;

    public MatchesStateObserver(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // Unchecked cast: any value other than a Resource throws ClassCastException.
        Resource resource = (Resource) value;
        int ordinal = resource.status.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                MatchesFragment.hideRefresh(this.fragment);
                LinearLayout linearLayout = this.fragment.getBinding().noDataView;
                linearLayout.setVisibility(0);
                // LOADING may never reach here (postValue keeps only the latest value), so the
                // error hides the list itself.
                this.fragment.getBinding().recyclerView.setVisibility(8);
                return;
            }
            if (ordinal != 2) {
                return;
            }
            MatchesFragment matchesFragment = this.fragment;
            // Reads the binding field directly, twice, and throws an uninitialized-property error
            // if the view is not yet bound.
            FragmentMatchesBinding binding = matchesFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshRecyclerList;
            swipeRefreshLayout.setEnabled(true);
            FragmentMatchesBinding binding2 = matchesFragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SwipeRefreshLayout swipeRefreshLayout2 = binding2.swipeRefreshRecyclerList;
            swipeRefreshLayout2.setRefreshing(true);
            ViewGroup recyclerView = this.fragment.getBinding().recyclerView;
            recyclerView.setVisibility(8);
        } else {
            MatchesFragment.hideRefresh(this.fragment);
            MatchesResponse model = (MatchesResponse) resource.data;
            // Null data skips the adapter update but still shows the list, so the old items stay
            // visible.
            if (model != null) {
                MatchesAdapter matchesAdapter = this.fragment.adapter;
                if (matchesAdapter != null) {
                    // Copies the sections into a new ArrayList, so later changes to the response's
                    // list do not reach the adapter.
                    ArrayList<MatchesSectionItem> sections = new ArrayList<>(model.getItems());
                    matchesAdapter.items = sections;
                    matchesAdapter.notifyDataSetChanged();
                }
            }
            ViewGroup recyclerView = this.fragment.getBinding().recyclerView;
            recyclerView.setVisibility(0);
        }
        // Reached only for ordinals 0 and 2.
        LinearLayout linearLayout2 = this.fragment.getBinding().noDataView;
        linearLayout2.setVisibility(8);
    }
}
