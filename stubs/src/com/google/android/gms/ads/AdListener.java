// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which is not served here.
// The stand-in ads report only that an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
