// Stand-in for Google Mobile Ads' AdSize (play-services-ads 19.x): a banner's size, which no
// stand-in banner ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
