/*
 * Routes one Home_Menu screen's native-ad callbacks: only a successful load does anything, while
 * errors, clicks and impressions are dropped.
 */
package app.core.util;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.quavirex.pinkcashla.Home_Menu;

/** Hands the home screen's loaded native ad to Home_Menu.populateNativeAd(). */
public class HomeNativeAdListener implements NativeAdListener {
    private final Home_Menu activity;

    public HomeNativeAdListener(Home_Menu activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast throws ClassCastException if this listener is handed an ad that is not a
        // NativeAd.
        activity.populateNativeAd((NativeAd) ad);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
