/*
 * Runs when a Firebase Remote Config task finishes. It copies five string values from the
 * activity's remoteConfig into the private "AppPrefStore" preferences, then reads them back into
 * the static fields of ApiConstants, with a fixed default string for any key that is absent. The
 * activity given to the constructor supplies both the preferences and the config, and its
 * remoteConfig field must be set by the time the task completes or the listener throws. The task's
 * result is never read, so the copy runs after any completion.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.ApiConstants;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cytanex.ui.MainActivity;


import kotlin.jvm.internal.Intrinsics;

/**
 * Save the fetched Remote Config values to shared pref once done
 */
public final class RemoteConfigCompleteListener<TResult> implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public RemoteConfigCompleteListener(MainActivity function) {
        this.activity = function;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // Only the task reference is checked; its success value is not looked at, so after a
        // failed fetch the stored values are still overwritten with whatever the config returns at
        // that moment.
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");

        /**
         * Copy admob App ID, banner ads ID, and Interstitial ads from Firebase and store in shared preferences
         */
        MainActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "context");
        // MODE_PRIVATE limits the file to this app; the same file is read back at the end of this
        // method to fill ApiConstants.
        SharedPreferences sharedPref = activity.getSharedPreferences("AppPrefStore", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPref, "context.getSharedPrefere\u2026EY, Context.MODE_PRIVATE)");

        // INTERSTITIAL_ADS1_KEY
        FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
        // Each of the five keys re-reads the field and repeats this check.
        // throwUninitializedPropertyAccessException always throws, so a null config stops the
        // method before any key is written.
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        }

        String value = remoteConfig.getValue("INTERSTITIAL_ADS1_KEY")
                .asString();

        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the getString calls at the end already see each new value.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("INTERSTITIAL_ADS1_KEY", value);
        editor.apply();

        // INTERSTITIAL_ADS2_KEY
        remoteConfig = activity.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        }

        value = remoteConfig.getValue("INTERSTITIAL_ADS2_KEY")
                .asString();

        editor = sharedPref.edit();
        editor.putString("INTERSTITIAL_ADS2_KEY", value);
        editor.apply();

        // BANNER_AD1_KEY
        remoteConfig = activity.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        }

        value = remoteConfig.getValue("BANNER_AD1_KEY").asString();
        editor = sharedPref.edit();
        editor.putString("BANNER_AD1_KEY", value);
        editor.apply();

        // BANNER_AD2_KEY
        remoteConfig = activity.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        }

        value = remoteConfig.getValue("BANNER_AD2_KEY").asString();
        editor = sharedPref.edit();
        editor.putString("BANNER_AD2_KEY", value);
        editor.apply();

        // ADMOB_APP_ID_KEY
        remoteConfig = activity.remoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        }

        value = remoteConfig.getValue("ADMOB_APP_ID_KEY")
                .asString();

        editor = sharedPref.edit();
        editor.putString("ADMOB_APP_ID_KEY", value);
        editor.apply();

        // Set the API Constants
        ApiConstants.keyOne = sharedPref.getString("ADMOB_APP_ID_KEY", "ca-app-pub-3940256099942544~3347511713");
        // A getString default is returned only when its key is absent from the store. keyOne was
        // set from ADMOB_APP_ID_KEY just above; these four fill the remaining fields, banners
        // before interstitials.
        ApiConstants.keyTwo = sharedPref.getString("BANNER_AD1_KEY", "ca-app-pub-3940256099942544/6300978111");
        ApiConstants.keyThree = sharedPref.getString("BANNER_AD2_KEY", "ca-app-pub-3940256099942544/6300978111");
        ApiConstants.keyFour = sharedPref.getString("INTERSTITIAL_ADS1_KEY", "ca-app-pub-0000000000000000/0000000000");
        ApiConstants.keyFive = sharedPref.getString("INTERSTITIAL_ADS2_KEY", "ca-app-pub-0000000000000000/0000000000");
    }
}
