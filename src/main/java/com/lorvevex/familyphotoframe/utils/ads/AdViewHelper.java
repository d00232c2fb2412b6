/*
 * Builds and loads AdMob ads into caller-supplied FrameLayouts. The banner path replaces the
 * container's children with a new AdView. That view is sized as an adaptive anchored banner for
 * the screen width in dp, and the load result decides whether the container shows. The native path
 * may return early without touching the layout or calling back. Otherwise it hides the layout, and
 * when an ad arrives it inflates ad_unified and fills it through populateNativeAdView. It then
 * attaches and shows that view and tells the optional NativeAdCallback.
 */
package com.lorvevex.familyphotoframe.utils.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.LoadAdError;
import com.lorvevex.familyphotoframe.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdViewHelper {

    /**
     * Same as createBannerView with visible set to true, so the container appears once a banner
     * loads.
     */
    public static AdView createBanner(Activity activity, FrameLayout container) {
        return createBannerView(activity, container, true);
    }

    /**
     * A failed load always hides the container; a successful one applies the visible flag, so
     * passing false loads the banner but keeps it GONE. Any earlier views in the container are
     * removed first, so the container ends up holding only this banner.
     */
    public static AdView createBannerView(Activity activity, FrameLayout container, boolean visible) {
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_id));
        container.removeAllViews();
        container.addView(adView);
        // The SDK needs both the unit id and the size set before loadAd is called.
        adView.setAdSize(getAdSize(activity));
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(visible ? View.VISIBLE : View.GONE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);
                container.setVisibility(View.GONE);
            }
        });
        return adView;
    }

    /**
     * Converts the display width from pixels to dp, because the adaptive banner API takes a width
     * in dp.
     */
    private static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates; for example 1080 px at density 2.75 gives 392.7, so the width passed
        // is 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Returns true once the current time is after the fixed cutoff. The quoted 'Z' is matched as a
     * literal character, so the timestamp is read in the device's default time zone. Any parse
     * exception also yields true, so native ads are not held back by a format problem.
     */
    public static boolean isPastCutoff() {
        SimpleDateFormat iso8601Format = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            Date cutoffDate = iso8601Format.parse("2018-12-21T00:00:00Z");
            return cutoffDate.before(new Date());
        } catch (Exception ignore) {
            return true;
        }
    }

    /**
     * The callback may be null. Neither early return changes the layout's visibility or calls the
     * callback.
     */
    public static void loadNativeAd(Activity activity, FrameLayout adLayout,
                                    NativeAdCallback callback) {
        if (!isPastCutoff()) {
            return;
        }
        String adId = activity.getString(R.string.native_id);
        if (TextUtils.equals(adId, "ca-app-pub-3940256099942544/8135179316")) {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
        // Hidden before the request so that a stale or empty layout is not shown while loading;
        // only the success handler makes it visible again.
        adLayout.setVisibility(View.GONE);
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            // A fresh view is inflated for each loaded ad and then swapped in for whatever the
            // layout held.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity
                    .getLayoutInflater().inflate(R.layout.ad_unified, null);
            populateNativeAdView(unifiedNativeAd, adView);
            adLayout.removeAllViews();
            adLayout.addView(adView);
            adLayout.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.onAdViewReady(adView);
            }
        });
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads in the native view start with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptionsBuilder.build());
        // On failure the layout stays GONE from the earlier step, and only the callback is told;
        // the error code is not used.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers every asset view with the UnifiedNativeAdView, fills it from the ad, and hides
     * optional assets the ad lacks. It requires ad_unified to contain each looked-up id with the
     * view types that the casts expect; a missing id gives null and fails at its first use.
     */
    private static void populateNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {
        // Select the correct asset view for the MediaView.
        VideoController vc = nativeAd.getVideoController();

        // The callback only defers to super, so the end of a video adds no behaviour here.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Use the media view when the video controller reports video content,
        // otherwise show the first image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // With no images the image view stays registered but shows nothing.
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Headline, body and call to action are set without null checks, unlike the optional
        // assets below.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon uses GONE and frees its space, while price, store, stars and advertiser
        // use INVISIBLE and keep theirs.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * onAdViewReady receives the view after it is attached and visible; onAdFailed is called only
     * when a request fails, not when loadNativeAd returns early.
     */
    public interface NativeAdCallback {
        void onAdViewReady(UnifiedNativeAdView adView);

        void onAdFailed();
    }

}
