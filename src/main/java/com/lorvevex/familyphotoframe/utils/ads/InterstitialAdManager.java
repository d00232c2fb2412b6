/*
 * Keeps one interstitial ad in a static field and keeps it reloading. loadAd, which reloadAd
 * simply calls, replaces that field with a new ad for the full_id unit and requests it. It then
 * attaches ReloadAdListener, which requests again on the same field whenever the ad closes or
 * fails to load. getInstance lazily creates one shared manager, but the ad lives in the static
 * field, so every instance sees the same ad.
 */
package com.lorvevex.familyphotoframe.utils.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvevex.familyphotoframe.R;

import java.util.ArrayList;

public class InterstitialAdManager {

    /**
     * Null until loadAd first runs; each loadAd call replaces it, and the listeners always act on
     * the current value.
     */
    public static InterstitialAd interstitialAd;
    private static InterstitialAdManager instance;

    public InterstitialAdManager() {
        new ArrayList<>();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Context activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.full_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Each new ad gets a new listener, and that listener reads the static field rather than
        // holding the ad itself.
        interstitialAd.setAdListener(new ReloadAdListener());
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void reloadAd(Context context) {
        loadAd(context);
    }

    // Requests a new ad from both callbacks.
    public static class ReloadAdListener extends AdListener {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Reuses the same InterstitialAd object, so the next show needs no new object.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public void onAdFailedToLoad(int errno) {
            super.onAdFailedToLoad(errno);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Both overrides only defer to super, so ad events add no behaviour, including no reload.
     */
    public static class NoOpAdListener extends AdListener {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errno) {
            super.onAdFailedToLoad(errno);
        }
    }

}
