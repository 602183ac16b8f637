// Stand-in for Facebook Audience Network's interstitial ad: no network; a load always succeeds,
// answered later on the main looper, and showing it closes it at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    // Nothing is fetched, so neither argument is used
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    // Loads: the answer goes to whichever listener is set when it arrives
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    // Shows the ad: there is nothing to show, so it is no longer loaded
    public boolean show() {
        boolean shown = loaded;
        // Calls no listener method, whereas the Audience Network ad reports
        // onInterstitialDisplayed and, once it is closed, onInterstitialDismissed.
        loaded = false;
        return shown;
    }
}
