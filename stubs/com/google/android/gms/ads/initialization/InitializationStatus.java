// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads 19.x): what MobileAds
// reports once started.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
