// Stand-in for Google Mobile Ads' AdListener (play-services-ads 19.x): ad events, all optional.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    /** @deprecated use {@link #onAdFailedToLoad(LoadAdError)}; both are called. */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    /** Tells a listener that a load found no ad. */
    static void noFill(AdListener listener) {
        if (listener != null) {
            LoadAdError error = LoadAdError.noFill();
            listener.onAdFailedToLoad(error.getCode());
            listener.onAdFailedToLoad(error);
        }
    }
}
