// Stand-in for AdMob's interstitial ad: no network; a load always succeeds, answered later on
// the main looper, and showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Nothing to show, so a loaded ad closes at once; an unloaded one does nothing
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // onAdClosed runs synchronously inside show, and no onAdOpened comes first as it does
            // with AdMob when the ad appears.
            listener.onAdClosed();
        }
    }
}
