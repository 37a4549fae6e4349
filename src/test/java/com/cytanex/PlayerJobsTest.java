/*
 * Exercises the live player sheet, the floating player service and the cast button under
 * Robolectric, plus a Channel parcel round trip. openPlayer starts the backend and MainActivity,
 * waits for today's matches, lays out the window and taps the first match row. It then waits until
 * a PlayerFragment exists and its view has a player, keeping the controller, activity, fragment
 * and view in fields the helpers read. playerOf and uriOf turn these into the current
 * SimpleExoPlayer and its media URI, which the assertions compare with BASE plus a media path.
 * close() takes the activity down after every test that opened one.
 */
package com.cytanex;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.data.model.Channel;
import com.cytanex.data.model.Server;
import com.cytanex.di.module.ApplicationModule;
import com.cytanex.ui.MainActivity;
import com.cytanex.ui.players.floatingPlayer.FloatingPlayerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.player.PlayerFragment;
import app.player.progress.PlayerStateListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-6 of ../shared/JOBS.md: the live player, the floating player and the web cast button. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    /**
     * Read from the same native call the app uses, so the expected stream URLs follow the app's
     * backend address.
     */
    private static final String BASE = new ApplicationModule().stringFromJNI();
    /**
     * The package the cast button sends streams to; the store URL asked for when it is absent
     * carries it as the id.
     */
    private static final String CASTER = "com.instantbits.cast.webvideo";

    /**
     * Kept so close() can pause, stop and destroy the activity. It stays null in the test that
     * never opens the page.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PlayerFragment player;
    private PlayerView playerView;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void livePlayerPlaysRedirectSwitchesServerGoesFullScreenAndClosesAd() throws Exception {
        // openPlayer has already waited for the player, and the first server's live URL comes back
        // as this media file.
        openPlayer();
        assertEquals(BASE + "media/bein1.wav", uriOf(playerOf()));
        assertTrue(playerOf().getPlayWhenReady());
        assertEquals(BASE + "media/bein1.wav", PlayerFragment.resolvedUrl);

        // The server menu lists the channel's servers; the second switches the stream.
        player.requireDialog().findViewById(R.id.video_options).performClick();
        // Idles the looper so the popup opened by the click is in place before popupList searches
        // the windows.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = popupList();
        // The menu has one entry per server of the channel, so item 1 is the second server.
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("سيرفر 2", String.valueOf(menu.getAdapter().getItem(1)));
        // Passing a null view is enough here: performItemClick hands the position and id on to the
        // menu's click listener.
        menu.performItemClick(null, 1, menu.getAdapter().getItemId(1));
        // The switch completes after the click returns, so the test polls with the looper running
        // until the player's URI changes.
        AppTestSupport.idleUntil(() -> playerOf() != null && uriOf(playerOf()).endsWith("bein1hd.wav"));
        assertEquals(BASE + "media/bein1hd.wav", uriOf(playerOf()));

        // Full screen moves the player view into the OverlayDialog; back brings it home.
        View container = player.requireDialog().findViewById(R.id.player_container);
        // container was captured before this click, so the parent checks below see the view leave
        // it and come back.
        playerView.findViewById(R.id.exo_fullscreen_button).performClick();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        assertTrue(player.isFullScreen);
        assertNotSame(container, playerView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // onBackPressed on the overlay undoes everything full screen did: the flag, the dialog,
        // the parent and the orientation.
        overlay.onBackPressed();
        assertFalse(player.isFullScreen);
        assertFalse(overlay.isShowing());
        assertSame(container, playerView.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // The banner's close button shows once the ad loads and hides the ad container.
        View close = player.requireDialog().findViewById(R.id.close_ad);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(View.GONE, player.requireDialog().findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void playerErrorToastsAndRetryOrStopStartPlaysStreamAgain() throws Exception {
        openPlayer();
        SimpleExoPlayer before = playerOf();
        // Because stop() leaves the player idle, the retry has to prepare it again for the state
        // check further down.
        before.stop(); // an error leaves the player idle
        Format format = new Format.Builder().setSampleMimeType("video/avc").build();
        MediaCodecRenderer.DecoderInitializationException decoder =
                new MediaCodecRenderer.DecoderInitializationException(format, new IllegalStateException(), false, -1);
        // Called directly rather than through the player, so only the fragment's handling of the
        // error is under test.
        player.onPlayerError(ExoPlaybackException.createForRenderer(decoder, "video", 0, format, 4));
        assertEquals(activity.getString(R.string.error_instantiating_decoder, decoder.getMessage()),
                ShadowToast.getTextOfLatestToast());
        View retry = player.requireDialog().findViewById(R.id.retry_button);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Retry asks the server's address again and prepares the stripped address on the same player.
        retry.performClick();
        // Polls because the new address comes back asynchronously; retry turning GONE marks the
        // end.
        AppTestSupport.idleUntil(() -> retry.getVisibility() == View.GONE);
        assertSame(before, playerOf());
        assertNotEquals(Player.STATE_IDLE, before.getPlaybackState());
        assertEquals(BASE + "media/bein1.wav", uriOf(before));

        // Stop releases the player; start resolves the server again and a new player plays the stream.
        controller.pause().stop();
        controller.start().resume();
        // The wait compares by reference, so only a new SimpleExoPlayer instance ends it.
        AppTestSupport.idleUntil(() -> playerOf() != before);
        assertEquals(BASE + "media/bein1.wav", uriOf(playerOf()));
        assertNotEquals(Player.STATE_IDLE, playerOf().getPlaybackState());
        assertEquals(BASE + "media/bein1.wav", PlayerFragment.resolvedUrl);

        // The sheet is dismissed while the server is asked again: the late answer plays nothing.
        retry.performClick();
        player.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The latch task is queued on AsyncTask's serial executor, which runs one task at a time
        // in order, so it waits out any task queued there before it. Idling the main looper
        // afterwards delivers whatever such a task posted back.
        CountDownLatch asked = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(asked::countDown);
        assertTrue(asked.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // After dismiss the fragment is gone, and the late answer has not brought a player sheet
        // back.
        assertNull(playerFragment());
    }

    @Test
    public void floatingPlayerStartsWhenOverlaysAllowedPlaysAndOpensApp() throws Exception {
        openPlayer();
        Application app = RuntimeEnvironment.getApplication();
        View openService = playerView.findViewById(R.id.open_service_dialog_player);
        // With overlay permission off, the click must open the settings screen for this package
        // and start no service.
        ShadowSettings.setCanDrawOverlays(false);
        openService.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        openService.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FloatingPlayerService.class.getName(), start.getComponent().getClassName());
        assertEquals(BASE + "media/bein1.wav", start.getStringExtra("url"));

        // The service is built from the intent the click started, and given flags 0 and start id
        // 1.
        ServiceController<FloatingPlayerService> service =
                Robolectric.buildService(FloatingPlayerService.class, start).create().startCommand(0, 1);
        FloatingPlayerService floating = service.get();
        SimpleExoPlayer stream = (SimpleExoPlayer) floating.getMainPayer().getPlayer();
        assertEquals(BASE + "media/bein1.wav", uriOf(stream));
        assertTrue(stream.getPlayWhenReady());

        ImageView volume = floating.getMainPayer().findViewById(R.id.off_on_sound);
        // Volume starts at 1, and each click on off_on_sound toggles it between 1 and 0, with the
        // service's VolumeState following.
        assertEquals(1f, stream.getVolume(), 0f);
        volume.performClick();
        assertEquals(FloatingPlayerService.VolumeState.OFF, floating.getVolumeState());
        assertEquals(0f, stream.getVolume(), 0f);
        volume.performClick();
        assertEquals(1f, stream.getVolume(), 0f);

        // ExoPlayer doesn't reach READY here by itself: the states it would report, given to the
        // listener the service registered. Ready hides the loading views, buffering shows them,
        // ready while paused shows the play image, which resumes playback.
        PlayerStateListener states = stateListenerOf(stream);
        View window = floating.getMainPayer().getRootView();
        states.onPlayerStateChanged(true, Player.STATE_READY);
        assertEquals(View.GONE, floating.getProgressbar().getVisibility());
        assertEquals(View.GONE, floating.getPlayButton().getVisibility());
        assertTrue(floating.getMainPayer().getUseController());
        states.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, floating.getProgressbar().getVisibility());
        assertEquals(View.VISIBLE, floating.getPlayButton().getVisibility());
        // Paused first, so the play click below has something to change.
        stream.setPlayWhenReady(false);
        states.onPlayerStateChanged(false, Player.STATE_READY);
        assertEquals(View.GONE, floating.getProgressbar().getVisibility());
        assertEquals(View.VISIBLE, floating.getPlayButton().getVisibility());
        assertFalse(floating.getMainPayer().getUseController());
        floating.getPlayButton().performClick();
        assertTrue(stream.getPlayWhenReady());

        // A new start releases the old stream's player for the new one.
        assertNotEquals(Player.STATE_IDLE, stream.getPlaybackState());
        service.startCommand(0, 2);
        assertNotSame(stream, floating.getMainPayer().getPlayer());
        assertEquals(Player.STATE_IDLE, stream.getPlaybackState());

        window.findViewById(R.id.open_app).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // NEW_TASK is needed to start an activity from a service, which has no task of its own.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(floating).isStoppedBySelf());
        service.destroy();

        // A fresh service, created without a start command, needs only its close button to stop
        // itself.
        FloatingPlayerService second = Robolectric.buildService(FloatingPlayerService.class, start).create().get();
        second.getMainPayer().getRootView().findViewById(R.id.close).performClick();
        assertTrue(shadowOf(second).isStoppedBySelf());

        // Restarted by the system without an intent, it stops instead of playing no stream.
        FloatingPlayerService restarted = Robolectric.buildService(FloatingPlayerService.class).create().get();
        // The null intent goes straight to onStartCommand, and the player must stay unset
        // afterwards.
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
        assertNull(restarted.getMainPayer().getPlayer());
    }

    @Test
    public void webCastSendsStreamToCasterOrOpensItsStorePage() throws Exception {
        openPlayer();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // With checkActivities on, Robolectric refuses a started intent that no registered
        // activity resolves instead of recording it. getNextStartedActivity then shows only
        // intents that would really open something.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        View cast = playerView.findViewById(R.id.web_cast);
        // With neither the caster nor a store app, nothing opens.
        shadowOf(activity).clearNextStartedActivities();
        cast.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Registers a store activity for ACTION_VIEW market: URIs in the default category.
        handles(packages, new ComponentName("com.android.vending", "com.android.vending.Store"), market);

        // Without the caster app the store page opens; once installed, the stream goes to it.
        cast.performClick();
        assertEquals(Uri.parse("market://details?id=" + CASTER), shadowOf(activity).getNextStartedActivity().getData());

        IntentFilter video = new IntentFilter(Intent.ACTION_VIEW);
        video.addCategory(Intent.CATEGORY_DEFAULT);
        video.addDataScheme("http");
        video.addDataType("video/*");
        handles(packages, new ComponentName(CASTER, CASTER + ".Player"), video);
        cast.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CASTER, sent.getPackage());
        assertEquals(Uri.parse(BASE + "media/bein1.wav"), sent.getData());
        assertEquals("video/*", sent.getType());
        assertTrue(sent.getBooleanExtra("secure_uri", false));
    }

    @Test
    public void channelParcelKeepsEveryFieldOfItAndItsServersInPlace() {
        // The second server's title is null, so the round trip also covers a null string.
        Channel channel = new Channel(3, "beIN Sports 1", "logo.png",
                Arrays.asList(new Server(7, "سيرفر 1", "http://a/live/1"), new Server(8, null, "http://a/live/2")));
        Parcel parcel = Parcel.obtain();
        channel.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 lets createFromParcel read from
        // the start.
        parcel.setDataPosition(0);
        Channel read = Channel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(channel, read);
    }

    private void openPlayer() throws Exception {
        // Only the first call in the JVM starts the backend.
        AppTestSupport.startBackend();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // TabSelectRunnable selects today
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // More than one item means at least one match row follows the first section header.
        AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the window creates the row holders the click needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Today's first row: the live match 201, channel beIN Sports 1 with servers live/bein1 and live/bein1hd.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Both must exist before the fields below are read from them.
        AppTestSupport.idleUntil(() -> playerFragment() != null && playerOf() != null);
        player = playerFragment();
        // playerView is fixed here, and playerOf uses it from then on, even after full screen
        // moves it.
        playerView = player.requireDialog().findViewById(R.id.player_view);
    }

    private static void handles(ShadowPackageManager packages, ComponentName activity, IntentFilter filter) throws Exception {
        // The activity must be registered before a filter can be attached to it.
        packages.addActivityIfNotPresent(activity);
        packages.addIntentFilterForActivity(activity, filter);
    }

    /** The PlayerStateListener the service registered on its player (ExoPlayer keeps it private). */
    private static PlayerStateListener stateListenerOf(SimpleExoPlayer exo) throws ReflectiveOperationException {
        // Walks three private fields in turn: the wrapped player, its listener set and that set's
        // list of holders. Each holder keeps its listener in a field named listener.
        for (Object holder : (Iterable<?>) field(field(field(exo, "player"), "listeners"), "listeners")) {
            if (field(holder, "listener") instanceof PlayerStateListener) {
                return (PlayerStateListener) field(holder, "listener");
            }
        }
        throw new AssertionError("no PlayerStateListener on the player");
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses;
        // setAccessible opens private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String uriOf(SimpleExoPlayer exo) {
        // Gives an empty string when no media item is set, so comparisons fail by mismatch rather
        // than throwing.
        return exo.getCurrentMediaItem() == null ? "" : exo.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private PlayerFragment playerFragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlayerFragment) {
                return (PlayerFragment) fragment;
            }
        }
        return null;
    }

    private SimpleExoPlayer playerOf() {
        PlayerFragment fragment = playerFragment();
        // Null until the sheet and its dialog exist, which the polling callers treat as not ready.
        if (fragment == null || fragment.getDialog() == null) {
            return null;
        }
        // Once openPlayer has stored playerView, that view is used even after full screen has
        // moved it into the overlay dialog.
        PlayerView view = playerView != null ? playerView : fragment.getDialog().findViewById(R.id.player_view);
        return (SimpleExoPlayer) view.getPlayer();
    }

    /** The list of the popup window the server menu opened. */
    private static ListView popupList() {
        // Looks through every window root, including popup windows outside the activity's view
        // tree, and returns the first ListView found. If more than one window holds a list, the
        // order of getWindowViews decides which one wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = find(root, ListView.class);
            if (list != null) {
                return list;
            }
        }
        throw new AssertionError("no popup menu shown");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first in child order, checking each view before its children, and returns
        // null when no view of the type exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
