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
import com.cytanex.utils.RecyclerViewScrollListener
import app.databinding.MatchesListBindingBase
import app.matches.BaseMatchesFragment
import app.matches.MatchesAdapter
import app.matches.MatchesScrollListener
import app.matches.MatchItemClickHandler
import app.matches.MatchesStateObserver
import app.matches.TabSelectedListener
import app.matches.MainHandler
import app.matches.TabSelectRunnable
import e.d.b.c.a.a
import e.d.b.c.a.c
import e.d.b.c.a.d
import e.d.b.c.a.e_2
import e.d.b.c.a.h_2
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MatchesFragment : BaseMatchesFragment() {

    lateinit var binding: MatchesListBindingBase
    lateinit var datesList: ArrayList<Date>
    var savedBundle: Bundle? = null
    lateinit var mAdView: e_2
    val items: ArrayList<MatchesSectionItem> = ArrayList()
    var searchQuery: String = ""
    private val viewModelLazy: Lazy<AllMatchesViewModel> =
        viewModels()

    lateinit var mInterstitialAd: h_2
    var adapter: MatchesAdapter? = null
    var scrollListener: RecyclerViewScrollListener? = null

    override fun k0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_matches, container, false)
        return binding.root
    }

    /**
     * Builds the date tabs, wires list, observer and scroll handling, then sets up ads only when
     * both ad keys are present.
     */
    override fun B0(view: View, savedInstanceState: Bundle?) {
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

        // Each calendar.time read returns a new Date, so later add calls do not change dates
        // already stored.
        while (calendar.time.before(stopDate)) {
            dates.add(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        dates.add(calendar.time)
        datesList = dates
        dates.forEach {
            binding.dateSelectorTab.addTab(
                binding.dateSelectorTab.newTab()
                    .setText(
                        "${DateFormat.format("dd", it)}\n${SimpleDateFormat("EEEE", Locale("ar")).format(it)}",
                    )
            )
        }

        binding.dateSelectorTab.addOnTabSelectedListener(TabSelectedListener(this))
        // Delayed so the tab strip has laid out before the selection runnable runs.
        MainHandler().postDelayed(TabSelectRunnable(this), 100)
        // Observed with the activity as owner, so updates follow the activity lifecycle rather
        // than this fragment's view.
        viewModelLazy.value.matches.observe(requireActivity(), MatchesStateObserver(this))
        // The adapter shares the items list; changes to items show up after the adapter is
        // notified.
        adapter = MatchesAdapter(requireActivity(), items)
        binding.recyclerView!!.setHasFixedSize(true)
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView!!.layoutManager = llm
        binding.recyclerView!!.adapter = adapter
        scrollListener = MatchesScrollListener(this)
        binding.recyclerView!!.addOnScrollListener(scrollListener as RecyclerViewScrollListener)
        adapter!!.listener = MatchItemClickHandler(this)
        mInterstitialAd = h_2(requireActivity())

        // Banner and interstitial load only when keyThree and keyFive are both non-null; mAdView
        // stays uninitialised otherwise, so touching it elsewhere would throw.
        if (ApiConstants.keyThree != null && ApiConstants.keyFive != null) {
            mAdView = e_2(requireActivity())

            mAdView.setAdSize(d.d)
            mAdView.setAdUnitId(ApiConstants.keyTwo)
            binding.adHolder.addView(mAdView)
            val adRequest = c.a().a()
            mAdView.a(adRequest)
            mAdView.setAdListener(object : a() {
                // The container is shown only from this callback, so it stays hidden until a
                // banner arrives.
                override fun e() {
                    binding.adContainer.visibility = View.VISIBLE
                }
            })


            mInterstitialAd.c(ApiConstants.keyFive)
            mInterstitialAd.b(c.a().a())
        }
    }



    override fun m0() {
        super.m0()
    }


    companion object {
        @JvmStatic
        fun hideRefresh(matchesFragment: MatchesFragment) {
            matchesFragment.binding.swipeRefreshRecyclerList.isRefreshing = false
            matchesFragment.binding.swipeRefreshRecyclerList.isEnabled = false
        }
    }
}
