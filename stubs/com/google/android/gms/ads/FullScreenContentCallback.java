// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads 19.x): events of a
// full-screen ad, which the stand-in never shows.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
