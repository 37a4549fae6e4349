/*
 * Toggles the floating player's sound on each click of the volume icon, asking the service's
 * setVolume for the opposite of its current volumeState; with a null player clicks do nothing.
 */
package app.player.progress

import android.view.View
import android.widget.ImageView
import com.cytanex.ui.players.floatingPlayer.FloatingPlayerService
import com.google.android.exoplayer2.SimpleExoPlayer

class VolumeClickListener(val service: FloatingPlayerService, val player: SimpleExoPlayer?) : View.OnClickListener {

    override fun onClick(view: View) {
        // Because of this cast, the listener must be attached to an ImageView.
        val volumeControl = view as ImageView
        if (player != null) {
            if (service.volumeState == FloatingPlayerService.VolumeState.OFF) {
                service.setVolume(player, volumeControl, FloatingPlayerService.VolumeState.ON)
            } else if (service.volumeState == FloatingPlayerService.VolumeState.ON) {
                service.setVolume(player, volumeControl, FloatingPlayerService.VolumeState.OFF)
            }
        }
    }
}
