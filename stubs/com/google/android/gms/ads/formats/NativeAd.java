// Stand-in for Google Mobile Ads' formats.NativeAd (play-services-ads 19.x): the base of native ads,
// none of which the stand-in ever loads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
