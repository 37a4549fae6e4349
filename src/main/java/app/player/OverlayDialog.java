/*
 * Dialog whose back press first leaves full screen when the owning player is in it, then runs the
 * normal back handling.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;

public final class OverlayDialog extends Dialog {
    public final PlayerFragment owner;

    @Override
    public void onBackPressed() {
        if (this.owner.isFullScreen) {
            PlayerFragment.exitFullScreen(this.owner);
        }
        super.onBackPressed();
    }

    public OverlayDialog(PlayerFragment fragment, Context context, int theme) {
        super(context, theme);
        this.owner = fragment;
    }
}
