// Stand-in for the Facebook Audience Network SDK (not served here): only the members the app calls.
package com.facebook.ads;

import android.content.Context;

/** A rewarded video that, once loaded, plays to its end when shown and must then be loaded again. */
public class RewardedVideoAd extends LoadableAd<RewardedVideoAdListener> {
    /** Whether the viewer watches a shown video to its end rather than closing it early. */
    public boolean watchedToEnd = true;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (watchedToEnd) {
                listener.onRewardedVideoCompleted();
            }
            listener.onRewardedVideoClosed();
        }
    }
}
