package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.Intent;

/**
 * Both navigating callbacks leave the splash for Activity_Slash and finish the splash, whichever
 * one fires.
 */
class SplashAdListener implements com.facebook.ads.z {
    final Activity_Splash activity;

    SplashAdListener(Activity_Splash splash) {
        super();
        activity = splash;
    }

    @Override
	public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h error) {
        Intent intent = new Intent(activity, Activity_Slash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        Intent intent = new Intent(activity, Activity_Slash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        // b() is called on interstitialAd only after the splash has been finished.
        activity.interstitialAd.b();
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {}

    @Override
    public void c(com.facebook.ads.a_2 ad) {}

    @Override
    public void d(com.facebook.ads.a_2 ad) {}

    @Override
    public void e(com.facebook.ads.a_2 ad) {}

}
