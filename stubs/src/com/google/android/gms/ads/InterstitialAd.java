// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads, the pre-20.0 API),
// which is not served here. No network: a load always succeeds; showing displays nothing and, as
// with the real service, uses the ad up, so it is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // The ad is ready later on the main thread, as with the real service.
    public void loadAd(AdRequest adRequest) {
        // The real loadAd throws without an ad unit ID; nothing here checks.
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
