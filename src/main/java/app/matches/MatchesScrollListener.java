/*
 * Endless-scroll hook for the matches list: when the base listener asks for more, it only switches
 * off the listener stored on the fragment and loads nothing.
 */
package app.matches;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.ui.allMatchesPage.MatchesFragment;

import app.util.EndlessScrollListener;

import kotlin.jvm.internal.Intrinsics;

public final class MatchesScrollListener extends EndlessScrollListener {
    public final MatchesFragment fragment;

    public MatchesScrollListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        EndlessScrollListener endlessScrollListener = this.fragment.scrollListener;
        // Throws NullPointerException if the fragment's scrollListener was never set.
        Intrinsics.checkNotNull(endlessScrollListener);
        endlessScrollListener.enabled = false;
    }
}
