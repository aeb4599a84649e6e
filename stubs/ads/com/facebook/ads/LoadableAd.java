// Stand-in for the Facebook Audience Network SDK (not served here): only the members the app calls.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** An ad that loads at once: the load reports onAdLoaded to its listener on the main thread. */
public class LoadableAd<L extends AdListener> implements Ad {
    protected L listener;
    protected boolean loaded;

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public void destroy() {
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public class LoadAdConfig {
        public LoadAdConfig withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
