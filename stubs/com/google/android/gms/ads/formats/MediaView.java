// Stand-in for Google Mobile Ads' formats.MediaView (play-services-ads 19.x): a plain, empty
// FrameLayout where a native ad's video or main image would go.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
