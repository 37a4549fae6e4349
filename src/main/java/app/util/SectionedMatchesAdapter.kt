/*
 * Lays out match groups as one flat list, where each group's header row is followed by its match
 * rows, in a grid or staggered grid. getItemCount rebuilds sectionIndexMap from the adapter's
 * items. getItemViewType and onBindViewHolder then read that map to tell headers from matches and
 * to turn a flat position into a group and an index inside it. Headers span the full width, while
 * match rows show a status cell set from the match's status code, kick-off time and goals link.
 */
package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.matches.ItemClickListener
import app.matches.MatchesAdapter
import com.cytanex.R
import com.cytanex.data.model.MatchesItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

abstract class SectionedMatchesAdapter<VH: RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /**
     * Maps the flat position of each header row to the index of its group in items; a position
     * absent from the map is a match row.
     */
    val sectionIndexMap = ArrayMap<Int, Int>()
    override fun getItemCount(): Int {
        // The map is rebuilt on every count, so positions read in getItemViewType and binding
        // follow the items as of the last getItemCount call.
        sectionIndexMap.clear()
        var offset = 0
        // Only a MatchesAdapter has items to count; any other subclass reports zero rows.
        if (this is MatchesAdapter) {
            val itemsListSize = items.size
            // Example: groups of 2 and 3 matches give headers at 0 and 3 and a count of 7.
            for (i in 0 until itemsListSize) {
                // add index of the section to sectionIndexMap
                sectionIndexMap[offset] = i
                // increase the offset by elemets count and 1 for section
                offset += items[i].matches.size + 1
            }
        }
        return offset
    }

    override fun getItemViewType(position: Int): Int {
        return if (sectionIndexMap[position] != null) {
            // if current indicate section, return section view type
            ViewType.SECTION
        } else {
            // otherwise it's normal view type
            ViewType.ITEM
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        var m : StaggeredGridLayoutManager.LayoutParams? = null
        // Grid params are swapped for new staggered params filling the parent, while existing
        // staggered params are reused, so isFullSpan can be set either way.
        if (holder!!.itemView.layoutParams is GridLayoutManager.LayoutParams) {
            m = StaggeredGridLayoutManager.LayoutParams(
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT
            )
        } else {
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) m =
                holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        }
        if (sectionIndexMap[position] != null) {
            // Header rows span every column of a staggered grid; match rows take one column.
            m?.isFullSpan = true
            val sectionViewHolder: MatchesAdapter.SectionViewHolder
            val sectionIndex = sectionIndexMap[position]
            if (this is MatchesAdapter) {
                sectionViewHolder = holder as MatchesAdapter.SectionViewHolder
                sectionViewHolder.binding.setItem(items[sectionIndex!!])
                sectionViewHolder.binding.executePendingBindings()
            }
        } else {
            m?.isFullSpan = false
            var matches: ArrayList<MatchesItem>
            var matchesTitle = 0
            var elementIndex: Int
            synchronized(sectionIndexMap) {
                // find the last section that starts before this position
                var latestIndex = -1
                // The scan keeps the last header key below the position and relies on keys being
                // visited in ascending order. Example: with headers at 0 and 3, position 5 ends
                // with latestIndex 3, giving group 1 and elementIndex 5 - 3 - 1 = 1.
                for (sample in sectionIndexMap.keys) {
                    if (position <= sample) break
                    latestIndex = sample
                }
                matchesTitle = sectionIndexMap[latestIndex]!!
                elementIndex = position - latestIndex - 1
            }
            matches = (this as MatchesAdapter).items[matchesTitle].matches as ArrayList<MatchesItem>

            val itemViewHolder: MatchesAdapter.ItemViewHolder
            if (this is MatchesAdapter) {
                itemViewHolder = holder as MatchesAdapter.ItemViewHolder
                itemViewHolder.binding.setMatch(matches[elementIndex])
                itemViewHolder.binding.executePendingBindings()
                itemViewHolder.binding.root.setOnClickListener(
                    ItemClickListener(
                        this,
                        itemViewHolder,
                        elementIndex,
                        matches
                    )
                )
                // Status 0 shows a green cell with the kick-off time, 1 a red cell, and any other
                // code the goals background.
                val status = matches[elementIndex].statusCode
                if (status != 0){
                    if (status == 1) itemViewHolder.binding.status.setBackgroundResource(R.color.red)
                    else itemViewHolder.binding.status.setBackgroundResource(R.color.goals_background)
                } else {
                    itemViewHolder.binding.status.setBackgroundResource(R.color.green)
                    var matchTime = matches[elementIndex].matchDateTime
                    // The time is parsed in the device's default time zone and formatted in the
                    // zone saved under time_zone. For example, a stored zone one hour ahead turns
                    // 7:30 PM into 8:30 PM.
                    val time = SimpleDateFormat("h:mm a", Locale.ENGLISH)
                    val outputFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
                    var sharedPreferences = (this as MatchesAdapter).context!!.getSharedPreferences(
                        "AppPrefStore",
                        Context.MODE_PRIVATE
                    )
                    outputFormat.timeZone = TimeZone.getTimeZone(sharedPreferences.getString("time_zone", "Africa/Cairo"))
                    // On a ParseException matchTime keeps its unconverted value, which is still
                    // shown.
                    try {
                        val out = outputFormat.format(time.parse(matchTime))
                        matchTime = out
                    } catch (ex: ParseException) {
                        ex.printStackTrace()
                    }
                    itemViewHolder.binding.status.text = matchTime
                }
                val team2Title = matches[elementIndex].team2Title
                // An empty second team selects the single-entrant layout; a null team2Title throws
                // here.
                if (team2Title!!.isEmpty())
                {
                    itemViewHolder.binding.individualContainer.visibility = View.VISIBLE
                    itemViewHolder.binding.matchContainer.visibility = View.GONE
                }
                else
                {
                    itemViewHolder.binding.individualContainer.visibility = View.GONE
                    itemViewHolder.binding.matchContainer.visibility = View.VISIBLE
                }
                val goalsUrl = matches[elementIndex].goalsUrl
                // A non-empty goals URL overrides the colour and text set above, whatever the
                // status.
                if (goalsUrl != null && goalsUrl.isNotEmpty())
                {
                    itemViewHolder.binding.status.setBackgroundResource(R.color.links)
                    itemViewHolder.binding.status.setText(R.string.see_goals)
                }
            }

        }
        // set layout params if they are provided
        if (m != null) {
            holder.itemView.layoutParams = m
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored, so every partial update rebinds the whole row.
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): VH {
        // view type is to identify where to render the item in the UI
        val isItem = i != ViewType.SECTION
        val matchesAdapter = this as MatchesAdapter
        // inflating the layout and initializing the view holder
        return if (isItem) (matchesAdapter.ItemViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_all_matches_recycler_list,
            parent,
            false
        )) as VH) else ((MatchesAdapter.SectionViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(
                parent.context
            ), R.layout.item_matches_section, parent, false
        )) as VH))
    }

    private object ViewType {
        const val SECTION = 0
        const val ITEM = 1
    }
}
