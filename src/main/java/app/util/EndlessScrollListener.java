package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import k.l.b.e_2;

/**
 * Listener used for pagination
 */
public abstract class EndlessScrollListener extends RecyclerView.p_2 {

    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    public volatile boolean enabled = true;

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        e_2.e(recyclerView, "recyclerView");
        if (!enabled) return;

        RecyclerView.l_2 _layoutManager = recyclerView.getLayoutManager();
        if (!(_layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("Expected recyclerview to have linear layout manager".toString());
        }
        LinearLayoutManager layoutmanager = (LinearLayoutManager) _layoutManager;
        visibleItemCount = layoutmanager.y();
        totalItemCount = layoutmanager.J();
        firstVisibleItem = layoutmanager.k1();

        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            onLoadMore(recyclerView);
        }
    }

    public abstract void onLoadMore(RecyclerView view);

}
