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
import com.google.android.gms.ads.n;
import com.lorvevex.familyphotoframe.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdViewHelper {

    public static AdView createBanner(Activity activity, FrameLayout container) {
        return createBannerView(activity, container, true);
    }

    /**
     * Empties the container first so it only ever holds this one banner. The container's
     * visibility is left alone until a listener callback runs.
     */
    public static AdView createBannerView(Activity activity, FrameLayout container, boolean visible) {
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_id));
        container.removeAllViews();
        container.addView(adView);
        adView.setAdSize(getAdSize(activity));
        AdRequest adRequest =
                new AdRequest.Builder().d();
        adView.b(adRequest);
        adView.setAdListener(new AdListener() {
            // Shows the container only when the caller asked for it. The other callback below
            // always hides it.
            @Override
            public void k() {
                container.setVisibility(visible ? View.VISIBLE : View.GONE);
                super.k();
            }

            @Override
            public void h(n errorCode) {
                super.h(errorCode);
                container.setVisibility(View.GONE);
            }
        });
        return adView;
    }

    private static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units and truncates the result. For example, 1080
        // px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize
                .a(activity, adWidth);
    }

    /**
     * Returns true once the current time is after the fixed cutoff. A parse failure also counts as
     * past the cutoff.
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
     * Callback may be null. On either early return the layout's visibility is untouched and no
     * callback fires.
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
        // The layout stays hidden until an ad arrives. A failed load leaves it hidden.
        adLayout.setVisibility(View.GONE);
        builder.e(unifiedNativeAd -> {
            // Inflating with a null parent means the root layout params from ad_unified are not
            // applied.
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
        videoOptionsBuilder.b(false);
        VideoOptions videoOptions = videoOptionsBuilder.a();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.f(videoOptions);

        builder.g(adOptionsBuilder.a());
        // Failure only notifies the callback. The layout keeps the GONE set above.
        builder.f(new AdListener() {
            @Override
            public void g(int errorCode) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        });
        builder.a().b(new AdRequest.Builder().d());
    }

    /**
     * The casts below require ad_unified to supply a TextView for the headline, body, price, store
     * and advertiser, a Button for the call to action, an ImageView for the icon and a RatingBar
     * for the stars. Any other view type throws ClassCastException.
     */
    private static void populateNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {
        // Select the correct asset view for the MediaView.
        VideoController vc = nativeAd.j();

        // The override only forwards to the superclass.
        vc.b(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void a() {
                super.a();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Use the media view when the video controller reports video content,
        // otherwise show the first image.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.f();
            // With no images, the image view is still registered but shows no drawable.
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).a());
            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        // A missing icon is removed from the layout. The optional fields below use INVISIBLE
        // instead, so they keep their space.
        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.e().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    public interface NativeAdCallback {
        void onAdViewReady(UnifiedNativeAdView adView);

        void onAdFailed();
    }

}
