/*
 * Click handler for one match row: it holds the adapter, row holder, position and backing list,
 * and forwards a click to the adapter's listener with the row's root view and its item.
 */
package app.matches;

import android.view.View;

import com.cytanex.data.model.MatchesItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final MatchesAdapter adapter;
    public final ArrayList items;
    public final MatchesAdapter.ItemViewHolder holder;
    public final int position;

    public ItemClickListener(MatchesAdapter adapter, MatchesAdapter.ItemViewHolder holder, int position, ArrayList items) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        MatchesAdapter.OnItemClickListener onItemClickListener = this.adapter.listener;
        // Throws NullPointerException if no listener was set on the adapter before the click.
        Intrinsics.checkNotNull(onItemClickListener);
        // Uses the position fixed at construction and casts the raw list entry to MatchesItem.
        onItemClickListener.onItemClick(this.holder.binding.getRoot(), this.position, (MatchesItem) this.items.get(this.position));
    }
}
