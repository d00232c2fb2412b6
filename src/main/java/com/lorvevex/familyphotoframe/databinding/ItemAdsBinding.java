/*
 * Holds the six views of a native ad row in final fields: the UnifiedNativeAdView container and
 * its headline, body, advertiser, call-to-action and app icon views, all supplied once by a
 * subclass constructor.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Views of item_ads that the code reaches through this binding.
 */
public abstract class ItemAdsBinding extends ViewDataBinding {

    @NonNull
    public final UnifiedNativeAdView adView;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final ImageView adAppIcon;

    /**
     * Three parameters are TextViews, so a subclass that passes headline, body and advertiser out
     * of this order still compiles but fills the wrong fields.
     */
    protected ItemAdsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , UnifiedNativeAdView adView
            , TextView adHeadline
            , TextView adBody
            , Button adCallToAction
            , TextView adAdvertiser
            , ImageView adAppIcon
    ) {
        // Base setup runs before any field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.adHeadline = adHeadline;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
    }
}
