// Stand-in for Google Mobile Ads' AdError (play-services-ads 19.x): why an ad failed.
package com.google.android.gms.ads;

public class AdError {
    private final int code;

    public AdError(int code, String message, String domain) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
