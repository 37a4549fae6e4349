package com.cytanex;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.matches.AllMatchesRequestCoroutineKt;
import app.matches.ApkVersionRequestCoroutineKt;
import app.player.WebPlayerFragment;
import app.update.UpdateDialogFragment;
import app.util.ApiConstants;
import app.util.DecryptingInterceptor;
import app.util.Resource;
import app.util.Status;
import app.crypto.AesResponseDecryptor;

import com.cytanex.data.model.Channel;
import com.cytanex.data.model.MatchesItem;
import com.cytanex.data.model.MatchesResponse;
import com.cytanex.data.model.NewApkResponse;
import com.cytanex.data.model.Server;
import com.cytanex.di.module.ApplicationModule;
import com.cytanex.ui.MainActivity;
import com.cytanex.ui.allMatchesPage.AllMatchesViewModel;
import com.cytanex.ui.allMatchesPage.ApkVersionViewModel;
import com.cytanex.ui.players.WebPlayer.WebPlayerForFinishedMatchActivity;
import com.cytanex.ui.players.super_fast_player.WebPlayerActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static com.cytanex.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-10 (finished match, web player, update check, ad keys) and the network layer's rules. */
@RunWith(RobolectricTestRunner.class)
public class WebUpdateConfigTest {
    private static final String[] AD_KEYS = {"ADMOB_APP_ID_KEY", "BANNER_AD1_KEY", "BANNER_AD2_KEY",
            "INTERSTITIAL_ADS1_KEY", "INTERSTITIAL_ADS2_KEY"};

    private String base;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        base = new ApplicationModule().stringFromJNI();
    }

    @Test
    public void finishedMatchShowsItsUrlOrHidesTheContainer() {
        String url = base + "goals/101";
        WebPlayerForFinishedMatchActivity shown = finishedMatch(url);
        Fragment fragment = shown.getSupportFragmentManager().findFragmentById(R.id.container1);
        assertTrue(fragment instanceof WebPlayerFragment);
        assertEquals(url, shadowOf((WebView) fragment.getView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, shown.binding.contentMain.container1.getVisibility());

        for (String none : new String[]{"", "null"}) {
            WebPlayerForFinishedMatchActivity hidden = finishedMatch(none);
            assertEquals(View.GONE, hidden.binding.contentMain.container1.getVisibility());
            assertNull(hidden.getSupportFragmentManager().findFragmentById(R.id.container1));
        }
    }

    @Test
    public void webPlayerLoadsItsPathOrExplainsNoNetworkOrCloses() {
        String url = base + "goals/102";
        WebPlayerActivity player = webPlayer(url);
        WebView view = player.getWv1();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, player.getProgressBar().getVisibility());
        int flags = player.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, base + "goals/103"));
        assertEquals(base + "goals/103", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertEquals(View.GONE, player.getProgressBar().getVisibility());

        WebPlayerActivity noPath = webPlayer(null);
        assertTrue(noPath.isFinishing());
        assertNull(shadowOf(noPath.getWv1()).getLastLoadedUrl());

        shadowOf(connectivity()).setActiveNetworkInfo(null);
        WebPlayerActivity offline = webPlayer(url);
        assertNull(shadowOf(offline.getWv1()).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("تأكد من التوصل بالانترنت",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(offline.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void updateCheckOffersTheApkThenDownloadsAndInstallsIt() throws Exception {
        MainActivity activity = startMain();
        UpdateDialogFragment dialog = updateDialog(activity, null);
        assertEquals("نسخة جديدة متاحة، قم بالتحديث الآن", dialog.binding.message.getText().toString());

        dialog.binding.updateButton.performClick();
        assertTrue(dialog.progressDialog.isShowing());
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Update Done", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.progressDialog.isShowing());
        // Into the app's own files, where no other app can swap it before the install.
        File apk = new File(activity.getFilesDir(), "LIVE PLUS/update.apk");
        try (InputStream served = new URL(base + "update.apk").openStream()) {
            assertEquals(served.readAllBytes().length, apk.length());
        }
        Intent install = startedView();
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.cytanex.provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/LIVE PLUS/update.apk"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
    }

    @Test
    public void updateDialogOpensOtherLinksReportsFailedDownloadsAndCloses() throws Exception {
        MainActivity activity = startMain();
        ApkVersionViewModel versions = new ViewModelProvider(activity).get(ApkVersionViewModel.class);
        UpdateDialogFragment first = updateDialog(activity, null);

        versions.apkVersion.setValue(new Resource<>(Status.SUCCESS,
                new NewApkResponse(true, "https://example.com/get-the-app", "m"), null));
        UpdateDialogFragment link = updateDialog(activity, first);
        long shown = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdateDialogFragment).count();
        assertEquals(1, shown);
        link.binding.updateButton.performClick();
        Intent view = startedView();
        assertEquals(Uri.parse("https://example.com/get-the-app"), view.getData());

        versions.apkVersion.setValue(new Resource<>(Status.SUCCESS,
                new NewApkResponse(true, base + "missing.apk", "m"), null));
        UpdateDialogFragment broken = updateDialog(activity, link);
        broken.binding.updateButton.performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error: Try Again", ShadowToast.getTextOfLatestToast());

        broken.binding.closeButton.performClick();
        idleUntil(() -> !broken.isAdded());
    }

    @Test
    public void remoteConfigKeysReachPreferencesAndApiConstants() throws Exception {
        MainActivity activity = startMain();
        SharedPreferences prefs = activity.getSharedPreferences("AppPrefStore", Context.MODE_PRIVATE);
        idleUntil(() -> prefs.contains("INTERSTITIAL_ADS2_KEY"));
        Properties config = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            config.load(in);
        }
        String[] constants = {ApiConstants.keyOne, ApiConstants.keyTwo, ApiConstants.keyThree,
                ApiConstants.keyFour, ApiConstants.keyFive};
        for (int i = 0; i < AD_KEYS.length; i++) {
            String expected = config.getProperty(AD_KEYS[i]);
            assertFalse(expected.isEmpty());
            assertEquals(expected, prefs.getString(AD_KEYS[i], null));
            assertEquals(AD_KEYS[i], expected, constants[i]);
        }
    }

    @Test
    public void decryptingInterceptorDecryptsPassesJsonAndErrorsAndRefusesWithoutStrategy() throws Exception {
        DecryptingInterceptor aes = new DecryptingInterceptor();
        aes.decryptor = new AesResponseDecryptor();
        DecryptingInterceptor none = new DecryptingInterceptor();
        String encrypted = base + "apk_version?version=1.0";

        try (Response r = call(aes, encrypted)) {
            assertTrue(r.body().string().startsWith("{\"has_new\":true,\"download_url\":\"" + base));
            assertEquals(MediaType.parse("text/plain; charset=utf-8"), r.body().contentType());
        }
        try (Response r = call(aes, base + "matches?date=1/1/2099")) {
            assertEquals(404, r.code());
            assertEquals("No matches", r.body().string());
        }
        OkHttpClient plain = new OkHttpClient.Builder().addInterceptor(none).addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").header("Content-Type", "application/json")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":1}"))
                        .build()).build();
        try (Response r = plain.newCall(new Request.Builder().url(base + "plain").build()).execute()) {
            assertEquals("{\"code\":1}", r.body().string());
        }
        // A body without a Content-Type is decrypted as JSON.
        String sealed;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(encrypted).build()).execute()) {
            sealed = r.body().string();
        }
        OkHttpClient untyped = new OkHttpClient.Builder().addInterceptor(aes).addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(null, sealed)).build()).build();
        try (Response r = untyped.newCall(new Request.Builder().url(base + "plain").build()).execute()) {
            assertTrue(r.body().string().startsWith("{\"has_new\":true"));
            assertEquals(MediaType.parse("application/json; charset=utf-8"), r.body().contentType());
        }
        try {
            call(none, encrypted).close();
            fail("an encrypted body without a strategy must be refused");
        } catch (IllegalArgumentException refused) {
            assertEquals("No decryption strategy!", refused.getMessage());
        }
    }

    @Test
    public void requestsGiveErrorForHttpErrorsAndWithoutNetwork() throws Exception {
        MainActivity activity = startMain();
        ViewModelProvider provider = new ViewModelProvider(activity);
        AllMatchesViewModel matches = provider.get(AllMatchesViewModel.class);
        ApkVersionViewModel versions = provider.get(ApkVersionViewModel.class);
        idleUntil(() -> versions.apkVersion.getValue() != null
                && versions.apkVersion.getValue().status == Status.SUCCESS);

        launch(matches, (s, c) -> AllMatchesRequestCoroutineKt.requestCoroutine(matches, "1/1/2099", c));
        idleUntil(() -> matches.matches.getValue() != null && matches.matches.getValue().status == Status.ERROR);
        Resource<MatchesResponse> httpError = matches.matches.getValue();
        assertNull(httpError.data);
        assertTrue(httpError.message, httpError.message.startsWith("Response{")
                && httpError.message.contains("code=404"));

        shadowOf(connectivity()).setActiveNetworkInfo(null);
        Resource<Object> offline = new Resource<>(Status.ERROR, null, "No internet connection");
        launch(matches, (s, c) -> AllMatchesRequestCoroutineKt.requestCoroutine(matches, "1/1/2099", c));
        launch(versions, (s, c) -> ApkVersionRequestCoroutineKt.requestCoroutine(versions, "1.0", c));
        idleUntil(() -> offline.equals(matches.matches.getValue()) && offline.equals(versions.apkVersion.getValue()));
    }

    @Test
    public void moshiAdaptersRejectMissingAndNullRequiredFieldsAndApplyDefaults() throws Exception {
        Moshi moshi = new Moshi.Builder().build();
        assertTrue(failure(moshi, MatchesResponse.class, "{\"items\":[]}").contains("'code'"));
        assertTrue(failure(moshi, MatchesResponse.class, "{\"code\":1,\"items\":null}").contains("'items' was null"));
        String item = "{\"id\":1,\"is_favorite\":0,\"channels\":[]}";
        assertTrue(failure(moshi, MatchesResponse.class, "{\"code\":1,\"items\":[{\"id\":2,\"matches\":[" + item + "]}]}")
                .contains("'statusCode' (JSON name 'status_code') missing"));
        assertTrue(failure(moshi, MatchesItem.class, "{\"id\":1,\"is_favorite\":null}").contains("$.is_favorite"));
        assertTrue(failure(moshi, Channel.class, "{\"id\":1,\"servers\":null}").contains("'servers' was null"));
        assertTrue(failure(moshi, Channel.class, "{\"id\":1}").contains("'servers' missing"));
        assertTrue(failure(moshi, Server.class, "{\"title\":\"t\"}").contains("'id' missing"));
        assertTrue(failure(moshi, NewApkResponse.class, "{\"message\":null}").contains("'message' was null"));

        MatchesItem parsed = moshi.adapter(MatchesItem.class).fromJson(
                "{\"id\":1,\"is_favorite\":0,\"status_code\":2,\"team_title\":null,\"status_text\":\"x\",\"channels\":[]}");
        assertEquals("", parsed.getTeam2Title());
        assertNull(parsed.getTeamTitle());
        assertEquals("x", parsed.getStatusText());
        assertEquals(2, parsed.getStatusCode());
        Server server = moshi.adapter(Server.class).fromJson("{\"id\":3,\"secure_url\":\"u\"}");
        assertEquals("", server.getTitle());
        assertEquals("u", server.getSecureUrl());
        assertEquals(new NewApkResponse(false, "", ""), moshi.adapter(NewApkResponse.class).fromJson("{}"));
    }

    private static String failure(Moshi moshi, Class<?> type, String json) throws Exception {
        try {
            moshi.adapter(type).fromJson(json);
        } catch (JsonDataException expected) {
            return expected.getMessage();
        }
        throw new AssertionError("accepted " + json);
    }

    private static Response call(DecryptingInterceptor interceptor, String url) throws Exception {
        return new OkHttpClient.Builder().addInterceptor(interceptor).build()
                .newCall(new Request.Builder().url(url).build()).execute();
    }

    private static void launch(ViewModel model, Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the shown "update" dialog that is not the previous one. */
    private static UpdateDialogFragment updateDialog(MainActivity activity, UpdateDialogFragment previous)
            throws InterruptedException {
        idleUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("update");
            return f != null && f != previous && f.isResumed();
        });
        return (UpdateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
    }

    /** The last ACTION_VIEW intent started (the permission request is started too). */
    private static Intent startedView() {
        Application app = RuntimeEnvironment.getApplication();
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                found = i;
            }
        }
        assertTrue("no ACTION_VIEW started", found != null);
        return found;
    }

    private static ConnectivityManager connectivity() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    private static WebPlayerForFinishedMatchActivity finishedMatch(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPlayerForFinishedMatchActivity.class)
                .putExtra("id", "101").putExtra("url", url);
        return Robolectric.buildActivity(WebPlayerForFinishedMatchActivity.class, intent).setup().get();
    }

    private static WebPlayerActivity webPlayer(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPlayerActivity.class);
        if (path != null) {
            intent.putExtra("player_path", path);
        }
        return Robolectric.buildActivity(WebPlayerActivity.class, intent).setup().get();
    }
}
