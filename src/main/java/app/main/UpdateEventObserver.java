/*
 * Reacts to an update-check result delivered as a LiveData value. When the Resource succeeded and
 * its NewApkResponse reports a new version, it opens UpdateDialogFragment on the given activity,
 * passing the download URL and message as arguments. Any earlier fragment tagged "update" is
 * removed in the same transaction, so a repeated result replaces the dialog rather than stacking a
 * second one.
 */
package app.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.update.UpdateDialogFragment;
import app.util.Resource;

import com.cytanex.data.model.NewApkResponse;
import com.cytanex.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class containing all update apk event observer logic.
 */
public final class UpdateEventObserver<T> implements Observer {
    public final MainActivity activity;

    public UpdateEventObserver(MainActivity function) {
        this.activity = function;
    }

    @Override
    public void onChanged(Object t) {
        Resource resource = (Resource) t;

        // Check response worked
        if (resource.status.ordinal() != 0) {
            return;
        }

        NewApkResponse apkResponse = (NewApkResponse) resource.data;

        // Check there's an update
        if (apkResponse != null && apkResponse.getHasNew()) {
            String downloadUrl = apkResponse.getDownloadUrl();
            // A new version with a null download URL throws here instead of opening a dialog; a
            // null message is passed on as is.
            Intrinsics.checkNotNull(downloadUrl);
            String message = apkResponse.getMessage();

            /**
             * Show pop up for user to update their apk
             */

            MainActivity activity = this.activity;

            // Make sure only one update dialog exists
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");

            Fragment prev = manager.findFragmentByTag("update");
            if (prev != null) {
                ft.remove(prev);
            }

            // With the transaction on the back stack, pressing Back reverses it, which also
            // restores a dialog removed above.
            ft.addToBackStack(null);

            // Create and show the dialog.
            Bundle bundle = new Bundle();
            UpdateDialogFragment dialog = new UpdateDialogFragment();
            // "url" and "message" are the keys UpdateDialogFragment reads back from its arguments.
            bundle.putString("url", downloadUrl);
            bundle.putString("message", message);
            dialog.setArguments(bundle);

            // Show dialog fragment
            dialog.show(ft, "update");
        }
    }
}
