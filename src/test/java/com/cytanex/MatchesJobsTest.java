/*
 * Drives the matches page of MainActivity under Robolectric against the local backend, checking
 * tabs, rows, colours, ads, paging and error views. Each test opens the page through startPage,
 * which also registers an observer that turns every state the view model publishes into a one-line
 * summary in states. awaitResult and last then wait on that list and read from it. setUp pins the
 * default zone and locale, and tearDown restores them, so times and dates format the same way on
 * any machine. Tests that inspect rows call layout first, since row and section only find holders
 * the list has laid out.
 */
package com.cytanex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cytanex.data.model.MatchesResponse;
import com.cytanex.ui.MainActivity;
import com.cytanex.ui.allMatchesPage.AllMatchesViewModel;
import com.cytanex.ui.allMatchesPage.MatchesFragment;
import com.cytanex.ui.players.WebPlayer.WebPlayerForFinishedMatchActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.databinding.BaseSectionItemBinding;
import app.databinding.MatchItemBinding;
import app.matches.MatchesAdapter;
import app.player.PlayerFragment;
import app.util.ApiConstants;
import app.util.EndlessScrollListener;
import app.util.Resource;
import app.util.Status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 3, 11 and 12 of JOBS.md (the matches page) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MatchesJobsTest {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) takes index 0 and Saturday (7)
     * takes index 6. Each tab's second line must equal one of these.
     */
    private static final String[] AR_DAYS = {"الأحد", "الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"};

    /**
     * Captured when JUnit creates the test instance, before setUp changes the defaults, so
     * tearDown can put back what the JVM had.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final Locale savedLocale = Locale.getDefault();
    private MainActivity activity;
    private MatchesFragment fragment;
    /** What each state the page received looked like right after MatchesStateObserver drew it. */
    private final List<String> states = new ArrayList<>();

    /**
     * UTC as the device zone fixes the shifted start times asserted below. Locale.US keeps digits
     * and the MMM month name in the forms the expected strings use.
     */
    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        // Only the first call in this JVM starts the backend; later tests reuse it.
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        Locale.setDefault(savedLocale);
    }

    @Test
    public void startShowsFifteenDateTabsThenSelectsToday() {
        startPage();
        TabLayout tabs = fragment.getBinding().dateSelectorTab;
        assertEquals(15, tabs.getTabCount());
        // The tabs run from seven days back to seven days ahead, so the loop starts at today minus
        // 7 and steps one day per tab. A tab for the 3rd reads "03", a newline, then the day name.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -7);
        for (int i = 0; i < 15; i++) {
            String expected = String.format(Locale.US, "%02d\n%s", day.get(Calendar.DAY_OF_MONTH),
                    AR_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            assertEquals("tab " + i, expected, String.valueOf(tabs.getTabAt(i).getText()));
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        // TabSelectRunnable, posted for 100 ms later, selects the middle tab: today.
        idleFor(100);
        // Position 7 is the eighth of the fifteen tabs, the one for today.
        assertEquals(7, tabs.getSelectedTabPosition());
        Calendar today = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("MMM", Locale.US).format(today.getTime()),
                fragment.getBinding().monthName.getText().toString());
        // searchQuery is day/month/year with only the day padded. Calendar months start at 0,
        // hence the +1, so the 5th of the third month gives "05/3/" followed by the year.
        assertEquals(String.format(Locale.US, "%02d/%d/%d", today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR)), fragment.searchQuery);
    }

    @Test
    public void matchesOfTodayShowSectionsRowsColoursAndSingleEntryLayout() throws Exception {
        // A window 4000 pixels tall lets the list lay out all nine positions, so every row and
        // section looked up below has a holder.
        openToday(1080, 4000);
        // The summaries hold raw visibility ints: 0 is View.VISIBLE and 8 is View.GONE. This one
        // reads as list shown, spinner stopped and no-data view hidden.
        assertEquals("SUCCESS list=0 spinner=false nodata=8", last());
        RecyclerView list = fragment.getBinding().recyclerView;
        // Sections of 3, 2 and 1 matches: headers at 0, 4 and 7.
        assertEquals(9, list.getAdapter().getItemCount());
        BaseSectionItemBinding header = section(0);
        assertEquals("الدوري الإنجليزي الممتاز", header.subtitleView.getText().toString());
        assertEquals("3 مباريات ", header.titleView.getText().toString());
        assertEquals("دوري أبطال أوروبا", section(4).subtitleView.getText().toString());
        assertEquals("فورمولا 1", section(7).subtitleView.getText().toString());

        // Match positions skip the headers: 1 to 3 belong to the first section, 5 and 6 to the
        // second, and 8 to the third.
        MatchItemBinding live = row(1);
        assertEquals(201, live.match.getId());
        assertEquals("مانشستر سيتي", live.matchTime.getText().toString());
        assertEquals("مانشستر يونايتد", live.awayName.getText().toString());
        assertEquals("مباشر", live.status.getText().toString());
        assertEquals(color(R.color.red), background(live.status));
        MatchItemBinding notStarted = row(2);
        assertEquals(color(R.color.green), background(notStarted.status));
        // 9:00 PM read in the device zone (UTC) and shown in the default preference, Africa/Cairo.
        assertEquals("11:00 PM", notStarted.status.getText().toString());
        MatchItemBinding goals = row(3);
        assertEquals(color(R.color.links), background(goals.status));
        assertEquals("see goals", goals.status.getText().toString());
        assertEquals(204, row(5).match.getId());
        assertEquals(View.VISIBLE, row(5).matchContainer.getVisibility());
        // Match 206 is alone in the last section, and it is drawn with the single-entry container
        // instead of the two-team one.
        MatchItemBinding race = row(8);
        assertEquals(206, race.match.getId());
        assertEquals(View.VISIBLE, race.individualContainer.getVisibility());
        assertEquals(View.GONE, race.matchContainer.getVisibility());
        // A new load shows the spinner and hides the list.
        viewModel().matches.setValue(new Resource<>(Status.LOADING, null, null));
        // setValue on the main thread reaches observeForever observers before it returns, so
        // last() already holds this LOADING summary.
        assertEquals("LOADING list=8 spinner=true nodata=8", last());
    }

    @Test
    public void tappingAMatchShowsInterstitialThenOpensFinishedPageToastOrPlayer() throws Exception {
        openToday(1080, 4000);
        // Drops the activities started while the page opened, so getNextStartedActivity below sees
        // only what the clicks start.
        shadowOf(activity).clearNextStartedActivities();
        assertTrue(fragment.mInterstitialAd.isLoaded());
        // Finished, with a goals URL: the finished-match page.
        row(3).getRoot().performClick();
        assertFalse("the loaded interstitial is shown", fragment.mInterstitialAd.isLoaded());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPlayerForFinishedMatchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("203", started.getStringExtra("id"));
        assertTrue(started.getStringExtra("url").endsWith("/goals/203"));

        // Not started, no channel: the toast only.
        row(5).getRoot().performClick();
        assertEquals("المباراة لم تبدا بعد..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(playerFragments().isEmpty());

        // Live, with a channel and server: the player on the first server (before it resolves it).
        row(1).getRoot().performClick();
        // Commits the PlayerFragment transaction immediately, so the fragment list read next
        // already holds it.
        activity.getSupportFragmentManager().executePendingTransactions();
        List<PlayerFragment> players = playerFragments();
        assertEquals(1, players.size());
        assertEquals("beIN Sports 1", players.get(0).channel.getName());
        assertTrue(players.get(0).requireArguments().getParcelable("uri").toString().endsWith("/live/bein1"));
        // resolvedUrl is static, so it is read without holding the fragment instance.
        assertTrue(PlayerFragment.resolvedUrl.endsWith("/live/bein1"));
    }

    @Test
    public void adKeysFromRemoteConfigShowBannerOnLoadAndLoadInterstitial() throws Exception {
        startPage();
        // No wait follows startPage, so the banner and the loaded interstitial must already be in
        // place once setup() returns.
        assertEquals(1, fragment.getBinding().adHolder.getChildCount());
        assertEquals(View.VISIBLE, fragment.getBinding().adContainer.getVisibility());
        assertTrue(fragment.mInterstitialAd.isLoaded());
        assertEquals(ApiConstants.keyFive, fragment.mInterstitialAd.getAdUnitId());
        // Equality alone would also hold if neither side had a key; this check rules that case
        // out.
        assertFalse(ApiConstants.keyFive.isEmpty());
    }

    @Test
    public void scrollingToTheListEndTurnsPagingOff() throws Exception {
        // At only 700 pixels tall, some of the nine positions stay off screen, which leaves room
        // to scroll.
        openToday(1080, 700);
        EndlessScrollListener listener = fragment.scrollListener;
        RecyclerView list = fragment.getBinding().recyclerView;
        assertTrue(list.getChildCount() < 9);
        // scrollBy dispatches onScrolled to the listener. The later 10,000-pixel scroll is far
        // more than the rows' height, so it ends at the last item.
        list.scrollBy(0, 1);
        assertTrue("paging stays on before the end", listener.enabled);
        list.scrollBy(0, 10_000);
        assertFalse("paging off at the end", listener.enabled);
    }

    @Test
    public void scrollListenerRefusesNonLinearLayoutManagerUnlessPagingIsOff() throws Exception {
        openToday(1080, 700);
        EndlessScrollListener listener = fragment.scrollListener;
        RecyclerView list = fragment.getBinding().recyclerView;
        // A staggered grid is not a LinearLayoutManager, and onScrolled is called directly with
        // it.
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        assertThrows(IllegalArgumentException.class, () -> listener.onScrolled(list, 0, 5));
        listener.enabled = false;
        // With paging off, the same call must return normally; any exception here fails the test.
        listener.onScrolled(list, 0, 5);
    }

    @Test
    public void adapterShowsGoalsColourAndShiftsStartTimeToTheTimeZonePreference() throws Exception {
        // Robolectric gives each test fresh preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefStore", Context.MODE_PRIVATE)
                .edit().putString("time_zone", "Asia/Tokyo").commit();
        // commit writes synchronously, so the time_zone preference is already stored when
        // openToday binds the rows.
        openToday(1080, 4000);
        // 9:00 PM UTC is 6:00 AM in Tokyo.
        assertEquals("6:00 AM", row(2).status.getText().toString());
        // Yesterday: sections of 2 and 1 matches, headers at 0 and 3.
        selectTab(6);
        // The new day's rows are bound only after another measure and layout.
        layout(1080, 4000);
        // The five positions are three matches plus two headers.
        assertEquals(5, fragment.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals("2 مباريات ", section(0).titleView.getText().toString());
        assertEquals("الدوري الإسباني", section(3).subtitleView.getText().toString());
        assertEquals(101, row(1).match.getId());
        assertEquals(color(R.color.links), background(row(1).status));
        MatchItemBinding finishedNoGoals = row(2);
        assertEquals(102, finishedNoGoals.match.getId());
        assertEquals(color(R.color.goals_background), background(finishedNoGoals.status));
        assertEquals("انتهت", finishedNoGoals.status.getText().toString());
        assertEquals(103, row(4).match.getId());
    }

    @Test
    public void httpErrorAndNoNetworkGiveErrorAndTheNoDataViewWithoutTheOldRows() throws Exception {
        openToday(1080, 1920);
        // Seven days back: the backend has no such day and answers 404.
        selectTab(0);
        Resource<MatchesResponse> error = viewModel().matches.getValue();
        assertEquals(Status.ERROR, error.status);
        assertTrue(error.message, error.message.contains("code=404"));
        // states.toString() is the failure message, so a mismatch prints every state recorded so
        // far. Here nodata=0 and list=8 mean the no-data view shows and the rows are hidden.
        assertEquals(states.toString(), "ERROR list=8 spinner=false nodata=0", last());

        // Returns to today first, so rows are shown again before the offline case.
        selectTab(7);
        assertEquals("SUCCESS list=0 spinner=false nodata=8", last());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next load ends in the no-connection message checked below.
        shadowOf(cm).setActiveNetworkInfo(null);
        selectTab(8);
        assertEquals("No internet connection", viewModel().matches.getValue().message);
        // LOADING and ERROR are posted back to back, so only ERROR arrives: it alone must hide today's rows.
        assertEquals(states.toString(), "ERROR list=8 spinner=false nodata=0", last());
    }

    @Test
    public void matchesFragmentRefusesASecondDifferentActivity() throws Exception {
        startPage();
        // commitNow removes the fragment at once, leaving the same instance free to be added
        // elsewhere.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        IllegalStateException refused = assertThrows(IllegalStateException.class, () ->
                other.getSupportFragmentManager().beginTransaction().add(fragment, "again").commitNow());
        assertTrue(refused.getMessage(), refused.getMessage().contains("different Context"));
    }

    @Test
    public void dataBinderMapperChecksRootTags() {
        com.cytanex.DataBinderMapperImpl mapper = new com.cytanex.DataBinderMapperImpl();
        Context context = RuntimeEnvironment.getApplication();
        View untagged = new View(context);
        // getDataBinder has a one-view form and a view-array form, and both reject a root view
        // without a tag.
        RuntimeException noTag = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, untagged, R.layout.fragment_matches));
        assertEquals("view must have a tag", noTag.getMessage());
        assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, new View[] {untagged}, R.layout.fragment_matches));
        View wrong = new View(context);
        // This is the tag of activity_main. Asking for another layout id with it is refused, with
        // a message naming the requested layout.
        wrong.setTag("layout/activity_main_0");
        IllegalArgumentException badTag = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, wrong, R.layout.item_all_matches_recycler_list));
        assertTrue(badTag.getMessage().contains("item_all_matches_recycler_list"));
        // A layout id the mapper doesn't know returns null instead of throwing, even when the view
        // is tagged.
        assertNull(mapper.getDataBinder(null, wrong, android.R.layout.simple_list_item_1));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        // Every tag names its own layout, and the layout is one getDataBinder knows.
        assertEquals(11, com.cytanex.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.size());
        for (Map.Entry<String, Integer> entry : com.cytanex.DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            int layout = entry.getValue();
            // Checks that each key has the form "layout/" plus the resource's entry name plus
            // "_0", using the name the id really has.
            assertEquals("layout/" + context.getResources().getResourceEntryName(layout) + "_0", entry.getKey());
            assertEquals(layout, mapper.getLayoutId(entry.getKey()));
            assertTrue(entry.getKey(), com.cytanex.DataBinderMapperImpl.layoutIds.get(layout) > 0);
        }
    }

    // --- helpers ---

    private void startPage() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // fragment declared in the layout is already attached.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (MatchesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.matches_fragment);
        // Reads the views at the moment each state is dispatched. LiveData calls observers in the
        // order they were added, and this one is added after setup(), so the page's own observer
        // has already updated the views.
        Observer<Resource<MatchesResponse>> recorder = r -> states.add(r.status + " list="
                + fragment.getBinding().recyclerView.getVisibility() + " spinner="
                + fragment.getBinding().swipeRefreshRecyclerList.isRefreshing() + " nodata="
                + fragment.getBinding().noDataView.getVisibility());
        // observeForever needs no lifecycle owner, so the recorder receives every dispatch for as
        // long as the test runs.
        viewModel().matches.observeForever(recorder);
    }

    /** Starts the page, lets TabSelectRunnable pick today and waits for its matches. */
    private void openToday(int width, int height) throws Exception {
        startPage();
        // Advancing the paused main looper's clock by 100 ms runs the posted TabSelectRunnable,
        // which starts today's load.
        idleFor(100);
        // Any recorded state counts, as long as the latest one isn't LOADING.
        awaitResult(0);
        // Measuring after the data arrives is what lets the list create holders for the rows.
        layout(width, height);
    }

    private void selectTab(int index) throws Exception {
        // Taken before select(), so a result recorded earlier can't end the wait.
        int before = states.size();
        fragment.getBinding().dateSelectorTab.getTabAt(index).select();
        awaitResult(before);
    }

    private void awaitResult(int before) throws Exception {
        // size() is checked first, so last() is never called on an empty list.
        AppTestSupport.idleUntil(() -> states.size() > before && !last().startsWith("LOADING"));
    }

    private String last() {
        // Throws IndexOutOfBoundsException if no state has been recorded yet.
        return states.get(states.size() - 1);
    }

    private AllMatchesViewModel viewModel() {
        // Reads the view model through the fragment's Lazy, so the tests work on the same instance
        // the page uses.
        return fragment.viewModelLazy.getValue();
    }

    private void layout(int width, int height) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the window to the given size; a taller height lets the list lay out
        // more rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private MatchItemBinding row(int position) {
        // A position that isn't laid out gives null, which then fails with a NullPointerException
        // on .binding. A header position fails the cast instead.
        RecyclerView.ViewHolder holder = fragment.getBinding().recyclerView.findViewHolderForAdapterPosition(position);
        return ((MatchesAdapter.ItemViewHolder) holder).binding;
    }

    private BaseSectionItemBinding section(int position) {
        // The same lookup as row, but for header positions; a match position throws
        // ClassCastException.
        RecyclerView.ViewHolder holder = fragment.getBinding().recyclerView.findViewHolderForAdapterPosition(position);
        return ((MatchesAdapter.SectionViewHolder) holder).binding;
    }

    private List<PlayerFragment> playerFragments() {
        List<PlayerFragment> players = new ArrayList<>();
        activity.getSupportFragmentManager().getFragments().forEach(f -> {
            if (f instanceof PlayerFragment) {
                players.add((PlayerFragment) f);
            }
        });
        return players;
    }

    private int color(int id) {
        // getColor turns the resource id into the int colour that ColorDrawable.getColor is
        // compared against.
        return activity.getColor(id);
    }

    private static int background(TextView view) {
        // Throws ClassCastException if the background isn't a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward and runs every task that comes due, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
