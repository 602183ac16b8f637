/*
 * Moves the splash screen on to Activity_Slash once the interstitial ad either fails or finishes
 * loading, clearing the back stack in both cases; only a loaded ad is then shown.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class SplashAdListener implements InterstitialAdListener {
    final Activity_Splash activity;

    SplashAdListener(Activity_Splash splash) {
        super();
        activity = splash;
    }

    @Override
	public void onError(Ad ad, AdError error) {
        Intent intent = new Intent(activity, Activity_Slash.class);
        // setFlags comes first because it replaces every flag, and addFlags then adds CLEAR_TOP
        // without dropping CLEAR_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This is the same navigation as in onError, so the slash screen opens whether or not an
        // ad is available.
        Intent intent = new Intent(activity, Activity_Slash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        // show() is called on interstitialAd only after the splash has been finished.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {}

}
