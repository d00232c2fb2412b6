package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Native ad row (item_ads) as the frame and gallery lists see it; the fields are ItemAdsBinding's.
 */
public abstract class NativeAdBinding extends ItemAdsBinding {

    protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , UnifiedNativeAdView adView
            , TextView adHeadline
            , TextView adBody
            , Button adCallToAction
            , TextView adAdvertiser
            , ImageView adAppIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount, adView, adHeadline, adBody, adCallToAction, adAdvertiser, adAppIcon);
    }
}
