/*
 * Popup-menu handler for choosing a stream server: for each server of the player's current channel
 * whose id equals the clicked item's id, it hands the server's secure URL to the player via
 * onNewIntent in a "uri" bundle.
 */
package app.player;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.cytanex.data.model.Channel;
import com.cytanex.data.model.Server;

import androidx.appcompat.widget.PopupMenu;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PlayerFragment owner;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Channel channel = this.owner.channel;
        if (channel != null) {
            Iterable<Server> servers = channel.getServers();
            if (servers != null) {
                for (Server server : servers) {
                    if (item.getItemId() == server.getId()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("uri", Uri.parse(server.getSecureUrl()));
                        this.owner.onNewIntent(bundle);
                    }
                }
            }
        }
        // Always reports the click as consumed, even when no channel or server matched.
        return true;
    }

    public MenuItemClickListener(PlayerFragment fragment) {
        this.owner = fragment;
    }
}
