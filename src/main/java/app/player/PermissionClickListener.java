/*
 * Starts the floating player. With overlay permission it launches FloatingPlayerService, passing
 * the static PlayerFragment.resolvedUrl as "url"; without it, it opens this app's
 * overlay-permission settings screen.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.cytanex.ui.players.floatingPlayer.FloatingPlayerService;

import pub.devrel.easypermissions.EasyPermissions;

public final class PermissionClickListener implements View.OnClickListener {
    public final PlayerFragment owner;

    @Override
    public final void onClick(View view) {
        PlayerFragment fragment = this.owner;
        // Either check passing is enough: EasyPermissions on SYSTEM_ALERT_WINDOW, or
        // Settings.canDrawOverlays.
        if (EasyPermissions.hasPermissions(this.owner.requireActivity(), PermissionsHolder.permissions) || Settings.canDrawOverlays(this.owner.requireActivity())) {
            // The instance is created and discarded; only the service class is passed on.
            new FloatingPlayerService();
            this.owner.requireActivity().startService(new Intent(this.owner.requireActivity(), FloatingPlayerService.class).putExtra("url", PlayerFragment.resolvedUrl));
            return;
        }
        // Started for a result with request code 1, so the fragment sees the return through its
        // activity-result callback.
        fragment.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + fragment.requireActivity().getPackageName())), 1);
    }

    public PermissionClickListener(PlayerFragment fragment) {
        this.owner = fragment;
    }
}
