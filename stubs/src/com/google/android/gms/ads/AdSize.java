// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads), which is not served here.
// Holds the banner sizes the app asks for, in dp; the stand-in AdView sizes its placeholder by them.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    // A fluid ad spans the width and takes the height of its content (marked by the negative sizes).
    public static final AdSize FLUID = new AdSize(-3, -4);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
