/*
 * Hands the stream URL to an external video-casting app through an explicit VIEW intent with a
 * video MIME type, and falls back to that app's store listing when it is not installed.
 */
package app.player;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class WebVideoClickListener implements View.OnClickListener {
    public final PlayerFragment owner;
    public final String url;

    public WebVideoClickListener(PlayerFragment fragment, String url) {
        this.owner = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(this.url), "video/*");
        // Setting the package skips the chooser; if that app is absent, startActivity throws
        // ActivityNotFoundException, which triggers the fallback below.
        intent.setPackage("com.instantbits.cast.webvideo");
        intent.putExtra("secure_uri", true);
        try {
            this.owner.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The caster app is missing, so open its store page instead.
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            // Needs a store app that handles market links; without one nothing opens.
            marketIntent.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
            try {
                this.owner.startActivity(marketIntent);
            } catch (ActivityNotFoundException noStore) {
            }
        }
    }
}
