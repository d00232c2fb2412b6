// Stand-in for Google Mobile Ads' AdRequest (play-services-ads 19.x): an ad request with nothing in it.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Stand-in only: how long a load takes to report no ad, as a server round trip would. */
    public static final long NO_FILL_DELAY_MS = 1000;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
