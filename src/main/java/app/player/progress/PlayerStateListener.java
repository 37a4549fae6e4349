package app.player.progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.PlayerView;

import e.d.b.b.b1;
import e.d.b.b.b2.s0;
import e.d.b.b.d1;
import e.d.b.b.d2.k_2;
import e.d.b.b.e1;
import e.d.b.b.k0;
import e.d.b.b.n1;
import e.d.b.b.p1;

/**
 * Updates the loading image, progress bar and player controller as playback state changes.
 */
public final class PlayerStateListener implements e1.a {
    public final ImageView loadingView;
    public final ProgressBar progressBar;
    public final n1 player;
    public final PlayerView playerView;

    public PlayerStateListener(ImageView loadingView, ProgressBar progressBar, n1 player, PlayerView playerView) {
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.player = player;
        this.playerView = playerView;
    }

    // Callbacks not handled here fall back to the listener defaults.
    @Override
    public void A(p1 timeline, int reason) {
        d1.p(this, timeline, reason);
    }

    @Override
    public void F(int reason) {
        d1.h(this, reason);
    }

    @Override
    public void G(boolean playWhenReady, int reason) {
        d1.f(this, playWhenReady, reason);
    }

    @Override
    public void J(s0 trackGroups, k_2 trackSelections) {
        d1.r(this, trackGroups, trackSelections);
    }

    @Override
    public void M(boolean value) {
        d1.o(this, value);
    }

    @Override
    public void O(b1 parameters) {
        d1.g(this, parameters);
    }

    @Override
    public void R(boolean value) {
        d1.a(this, value);
    }

    @Override
    public void X(boolean value) {
        d1.c(this, value);
    }

    @Override
    public void c() {
        d1.n(this);
    }

    @Override
    public void f(int value) {
        d1.i(this, value);
    }

    @Override
    public void g(boolean playWhenReady, int playbackState) {
        // State 2 shows the loading image and progress bar.
        if (playbackState == 2) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
        }
        // State 3 hides both.
        if (playbackState == 3) {
            this.progressBar.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
        }
        // In state 3 the controller is shown only when a0() is true; otherwise the loading image
        // reappears with the controller off.
        if (playbackState == 3 && this.player.a0()) {
            this.playerView.setUseController(true);
        }
        if (playbackState == 3 && !this.player.a0()) {
            this.playerView.setUseController(false);
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void h(boolean value) {
        d1.d(this, value);
    }

    @Override
    public void i(int reason) {
        d1.l(this, reason);
    }

    @Override
    public void n(p1 timeline, Object manifest, int reason) {
        d1.q(this, timeline, manifest, reason);
    }

    @Override
    public void o(int value) {
        d1.m(this, value);
    }

    @Override
    public void p(k0 error) {
        // Playback errors are not handled here.
    }

    @Override
    public void s(boolean value) {
        d1.b(this, value);
    }

    @Override
    public void u(e.d.b.b.s0 mediaItem, int reason) {
        d1.e(this, mediaItem, reason);
    }
}
