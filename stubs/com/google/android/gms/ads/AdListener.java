// Stand-in for AdMob's ad listener: empty callbacks to override.
package com.google.android.gms.ads;

/**
 * Only these two callbacks exist here; AdMob's AdListener also has onAdFailedToLoad and
 * onAdOpened.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
