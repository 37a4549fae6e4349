/*
 * Keeps the player screen's loading image, progress bar and controller in step with the ExoPlayer
 * playback state. Only onPlayerStateChanged acts: buffering shows the image and the bar, and ready
 * hides them. Then, when playback is set to run, it enables the controller; when paused, it shows
 * the image again and turns the controller off. Every other callback either forwards to the
 * interface default or does nothing.
 */
package app.player.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

public final class PlayerStateListener implements Player.EventListener {
    /**
     * Shown while buffering, and again whenever a ready player is paused.
     */
    public final ImageView loadingView;
    public final ProgressBar progressBar;
    /**
     * Read only through getPlayWhenReady, to tell playing from paused in the ready state.
     */
    public final SimpleExoPlayer player;
    public final PlayerView playerView;

    public PlayerStateListener(ImageView loadingView, ProgressBar progressBar, SimpleExoPlayer player, PlayerView playerView) {
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.player = player;
        this.playerView = playerView;
    }

    // Callbacks not handled here fall back to the listener defaults.
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onPlaybackStateChanged(int reason) {
        Player.EventListener.super.onPlaybackStateChanged(reason);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean value) {
        Player.EventListener.super.onShuffleModeEnabledChanged(value);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.EventListener.super.onPlaybackParametersChanged(parameters);
    }

    public void onExperimentalOffloadSchedulingEnabledChanged(boolean value) {
    }

    @Override
    public void onIsPlayingChanged(boolean value) {
        Player.EventListener.super.onIsPlayingChanged(value);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 2 is Player.STATE_BUFFERING: both indicators appear, and the controller setting is left
        // as it was.
        if (playbackState == 2) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
        }
        // 3 is Player.STATE_READY. States 1 (idle) and 4 (ended) match no branch, so the views
        // keep whatever the last buffering or ready state set; for example, a player that is ready
        // and paused, then ends, leaves the loading image visible and the controller off.
        if (playbackState == 3) {
            this.progressBar.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
        }
        // In state 3 the controller is shown only when getPlayWhenReady() is true; otherwise the loading image
        // reappears with the controller off.
        if (playbackState == 3 && this.player.getPlayWhenReady()) {
            this.playerView.setUseController(true);
        }
        // Example: if playWhenReady is false at ready, the progress bar stays hidden but the image
        // is visible, so a paused stream looks like it is loading.
        if (playbackState == 3 && !this.player.getPlayWhenReady()) {
            this.playerView.setUseController(false);
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingChanged(boolean value) {
        Player.EventListener.super.onLoadingChanged(value);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    /**
     * Overload with a manifest argument, forwarded to the default like the two-argument version.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.EventListener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Playback errors are not handled here.
    }

    /**
     * Forwarded like the older onLoadingChanged above; this listener uses neither.
     */
    @Override
    public void onIsLoadingChanged(boolean value) {
        Player.EventListener.super.onIsLoadingChanged(value);
    }

    @Override
    public void onMediaItemTransition(com.google.android.exoplayer2.MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }
}
