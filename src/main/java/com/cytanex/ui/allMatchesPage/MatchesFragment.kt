/*
 * Shows a day-by-day matches list. onViewCreated builds one tab per date and wires tab, scroll and
 * item-click handlers to a RecyclerView over the items list. It also observes the view model's
 * matches. The tab listener, delayed runnable, scroll listener, click handler and observer each
 * receive this fragment, so they can reach its public fields. Ads are set up at the end, and
 * hideRefresh stops and disables the swipe-refresh spinner.
 */
package com.cytanex.ui.allMatchesPage

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytanex.R
import com.cytanex.data.model.MatchesSectionItem
import app.util.ApiConstants
import app.util.EndlessScrollListener
import app.databinding.FragmentMatchesBinding
import app.matches.BaseMatchesFragment
import app.matches.MatchesAdapter
import app.matches.MatchesScrollListener
import app.matches.MatchItemClickHandler
import app.matches.MatchesStateObserver
import app.matches.TabSelectedListener
import app.matches.MainHandler
import app.matches.TabSelectRunnable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MatchesFragment : BaseMatchesFragment() {

    /**
     * Set in onCreateView; onViewCreated and hideRefresh read it, so neither may run before the
     * view is inflated.
     */
    lateinit var binding: FragmentMatchesBinding
    /**
     * Holds the dates in the same order as the tabs, so a tab position indexes its date.
     */
    lateinit var datesList: ArrayList<Date>
    @JvmField
    var savedBundle: Bundle? = null
    lateinit var mAdView: AdView
    val items: ArrayList<MatchesSectionItem> = ArrayList()
    @JvmField
    var searchQuery: String = ""
    @JvmField
    val viewModelLazy: Lazy<AllMatchesViewModel> =
        viewModels()

    lateinit var mInterstitialAd: InterstitialAd
    @JvmField
    var adapter: MatchesAdapter? = null
    @JvmField
    var scrollListener: EndlessScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_matches, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dates = ArrayList<Date>()
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.time = Date()

        calendar.add(Calendar.DAY_OF_YEAR, -7)
        val lastDay: Date = calendar.time

        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_YEAR, 7)
        val stopDate: Date = calendar.time

        // One tab per day, from a week before today up to a week after
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_YEAR, -7)

        // calendar.time returns a new Date on each call, so stored entries do not move when the
        // calendar advances.
        while (calendar.time.before(stopDate)) {
            dates.add(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // The loop adds days -7 through +6, because the calendar was reset after stopDate was
        // taken and reaches it only at +7; this line adds +7, giving 15 tabs.
        dates.add(calendar.time)
        datesList = dates
        dates.forEach {
            // The tab label is the two-digit day of month, a line break, then the full weekday
            // name in the Arabic locale.
            binding.dateSelectorTab.addTab(
                binding.dateSelectorTab.newTab()
                    .setText(
                        "${DateFormat.format("dd", it)}\n${SimpleDateFormat("EEEE", Locale("ar")).format(it)}",
                    )
            )
        }

        binding.dateSelectorTab.addOnTabSelectedListener(TabSelectedListener(this))
        // Runs TabSelectRunnable after 100 ms, once the tabs above have been added.
        MainHandler().postDelayed(TabSelectRunnable(this), 100)
        // Uses the activity, not the fragment, as the lifecycle owner for this observation.
        viewModelLazy.value.matches.observe(requireActivity(), MatchesStateObserver<Any>(this))
        // The adapter wraps this fragment's own items list.
        adapter = MatchesAdapter(requireActivity(), items)
        binding.recyclerView!!.setHasFixedSize(true)
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView!!.layoutManager = llm
        binding.recyclerView!!.adapter = adapter
        scrollListener = MatchesScrollListener(this)
        // scrollListener is kept in a field as well as being attached to the RecyclerView.
        binding.recyclerView!!.addOnScrollListener(scrollListener!!)
        adapter!!.listener = MatchItemClickHandler(this)
        // Created in every case; only the block below sets its ad unit and loads it.
        mInterstitialAd = InterstitialAd(requireActivity())

        // Banner and interstitial load only when keyTwo and keyFive are both non-null; mAdView
        // stays uninitialised otherwise, so touching it elsewhere would throw.
        if (ApiConstants.keyTwo != null && ApiConstants.keyFive != null) {
            mAdView = AdView(requireActivity())

            mAdView.setAdSize(AdSize.LEADERBOARD)
            mAdView.setAdUnitId(ApiConstants.keyTwo)
            binding.adHolder.addView(mAdView)
            mAdView.loadAd(AdRequest.Builder().build())
            // The banner container becomes visible only after an ad has loaded.
            mAdView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                }
            })


            mInterstitialAd.adUnitId = ApiConstants.keyFive
            mInterstitialAd.loadAd(AdRequest.Builder().build())
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun hideRefresh(matchesFragment: MatchesFragment) {
            matchesFragment.binding.swipeRefreshRecyclerList.isRefreshing = false
            matchesFragment.binding.swipeRefreshRecyclerList.isEnabled = false
        }
    }
}
