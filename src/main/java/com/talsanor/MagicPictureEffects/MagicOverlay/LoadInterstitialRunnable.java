/*
 * Runnable for the splash screen that creates an interstitial ad from a string resource id, stores
 * it on the activity, starts loading it and attaches a SplashAdListener.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import com.facebook.ads.InterstitialAd;

class LoadInterstitialRunnable implements Runnable {
    final Activity_Splash activity;

    LoadInterstitialRunnable(Activity_Splash splash) {
        activity = splash;
    }

    @Override
    public void run() {
        activity.interstitialAd = new InterstitialAd(activity, activity.getString(R.string.FB_interstitialAd));
        activity.interstitialAd.loadAd();
        activity.interstitialAd.setAdListener(new SplashAdListener(activity));
    }
}
