// Stand-in for Google Mobile Ads' VideoController (play-services-ads 19.x): the video of a native
// ad; no stand-in ad has one.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
