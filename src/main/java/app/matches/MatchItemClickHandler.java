/*
 * Routes a tapped match. It first shows the fragment's interstitial ad if it has loaded, then
 * picks a destination. With a playable first server it opens PlayerFragment as a dialog. With
 * status 2 and a goals URL it opens a web player activity, and status 0 otherwise shows a toast.
 * It writes the fragment's savedBundle and the static PlayerFragment.resolvedUrl, which the
 * floating-player button reads later.
 */
package app.matches;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.cytanex.data.model.Channel;
import com.cytanex.data.model.MatchesItem;
import com.cytanex.ui.allMatchesPage.MatchesFragment;
import com.cytanex.ui.players.WebPlayer.WebPlayerForFinishedMatchActivity;

import app.player.PlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MatchItemClickHandler implements MatchesAdapter.OnItemClickListener {
    public final MatchesFragment fragment;

    public MatchItemClickHandler(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, MatchesItem model) {
        InterstitialAd interstitialAd = this.fragment.mInterstitialAd;
        if (interstitialAd == null) {
            // An unset ad field throws here before any navigation, so the fragment must create the
            // ad before rows become clickable.
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        if (interstitialAd.isLoaded()) {
            InterstitialAd loadedAd = this.fragment.mInterstitialAd;
            if (loadedAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
            loadedAd.show();
        }
        MatchesItem matchesItem = model;
        if (matchesItem != null) {
            // The player is chosen when the first channel has a server, the goals URL is empty and
            // the status is not 2. For example, status 0 with a server and no goals URL still
            // opens the player, while a match with no channels falls through.
            if (!matchesItem.getChannels().isEmpty() && !matchesItem.getChannels().get(0).getServers().isEmpty()) {
                String url = matchesItem.getGoalsUrl();
                if ((url == null || url.length() == 0) && matchesItem.getStatusCode() != 2) {
                    String secureUrl = matchesItem.getChannels().get(0).getServers().get(0).getSecureUrl();
                    Intrinsics.checkNotNull(secureUrl);
                    Channel channel = matchesItem.getChannels().get(0);
                    Bundle newBundle = new Bundle();
                    this.fragment.savedBundle = newBundle;
                    Intrinsics.checkNotNull(newBundle);
                    newBundle.putParcelable("model", channel);
                    Bundle bundle = this.fragment.savedBundle;
                    Intrinsics.checkNotNull(bundle);
                    bundle.putParcelable("uri", Uri.parse(secureUrl));
                    PlayerFragment playerFragment = new PlayerFragment();
                    playerFragment.setArguments(this.fragment.savedBundle);
                    // Static, so it outlives this dialog; PermissionClickListener passes it to the
                    // floating service.
                    PlayerFragment.resolvedUrl = secureUrl;
                    playerFragment.show(this.fragment.requireActivity().getSupportFragmentManager(), playerFragment.getTag());
                    return;
                }
            }
            String url = matchesItem.getGoalsUrl();
            // Status 2 with an empty goals URL does nothing, and so does any status other than 0
            // or 2 without a playable server.
            if (url != null && url.length() != 0 && matchesItem.getStatusCode() == 2) {
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(this.fragment.getActivity(), WebPlayerForFinishedMatchActivity.class).putExtra("id", String.valueOf(matchesItem.getId())).putExtra("url", String.valueOf(matchesItem.getGoalsUrl())));
                }
            } else if (matchesItem.getStatusCode() == 0) {
                Toast.makeText(this.fragment.getActivity(), "المباراة لم تبدا بعد..", 0).show();
            }
        }
    }
}
