/*
 * A RecyclerView scroll listener that calls onLoadMore whenever the last adapter item is on
 * screen, provided enabled is true. On each scroll event it reads the child count, item count and
 * first visible position from the LinearLayoutManager and stores them in public fields.
 */
package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Listener used for pagination
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    /**
     * Volatile, so a change made on another thread is seen by the next scroll callback; while it
     * is false, onScrolled returns at once.
     */
    public volatile boolean enabled = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!enabled) return;

        RecyclerView.LayoutManager _layoutManager = recyclerView.getLayoutManager();
        if (!(_layoutManager instanceof LinearLayoutManager)) {
            // Any other layout manager, or none at all, fails with an exception on the first
            // scroll.
            throw new IllegalArgumentException("Expected recyclerview to have linear layout manager".toString());
        }
        LinearLayoutManager layoutmanager = (LinearLayoutManager) _layoutManager;
        visibleItemCount = layoutmanager.getChildCount();
        totalItemCount = layoutmanager.getItemCount();
        firstVisibleItem = layoutmanager.findFirstVisibleItemPosition();

        // This fires on every scroll event while the end is visible, e.g. 15 + 5 >= 20. An empty
        // list gives -1 + 0 >= 0, which is false, so it does not fire.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            onLoadMore(recyclerView);
        }
    }

    public abstract void onLoadMore(RecyclerView view);

}
