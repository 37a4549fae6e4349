/*
 * Sectioned RecyclerView adapter for matches grouped into sections, with holder types for match
 * rows and section headers and a click-listener hook. MatchesStateObserver replaces items
 * wholesale and calls notifyDataSetChanged, and row clicks reach listener through
 * ItemClickListener.
 */
package app.matches;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.data.model.MatchesItem;
import com.cytanex.data.model.MatchesSectionItem;

import app.databinding.BaseSectionItemBinding;
import app.databinding.MatchItemBinding;
import app.util.SectionedMatchesAdapter;

import java.util.List;

public final class MatchesAdapter extends SectionedMatchesAdapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<MatchesSectionItem> items;
    /**
     * Null until set, and ItemClickListener requires it to be set before any row is clicked.
     */
    public OnItemClickListener listener;

    public MatchesAdapter(Context context, List<MatchesSectionItem> modelList) {
        super();
        this.context = context;
        this.items = modelList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MatchesItem item);
    }

    /**
     * Inner (non-static), so each row holder keeps a reference to its adapter.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final MatchItemBinding binding;

        public ItemViewHolder(MatchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final BaseSectionItemBinding binding;

        public SectionViewHolder(BaseSectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
