/*
 * Launch screen that shows its layout and hands the interstitial work to LoadInterstitialRunnable,
 * posted to the main thread's queue so it runs only after onCreate has returned.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

/**
 * Launch screen; SplashAdListener moves on to Activity_Slash once the ad answers.
 */
public class Activity_Splash extends AppCompatActivity {
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The ad is built and loaded after the layout is shown.
        new Handler(Looper.getMainLooper()).post(new LoadInterstitialRunnable(this));
    }
}
