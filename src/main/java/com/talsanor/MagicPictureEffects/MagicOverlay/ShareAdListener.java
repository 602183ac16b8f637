/*
 * Ad callbacks for Activity_Share: when a load finishes, the ad is shown through showAd only if it
 * is the activity's current shareAd, so a callback from an older or replaced ad is ignored. Errors
 * and the other events do nothing.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class ShareAdListener implements InterstitialAdListener {
	final Activity_Share activity;

	ShareAdListener(Activity_Share share) {
		super();
		activity = share;
	}

	@Override
	public void onError(Ad ad, AdError error) {}

	@Override
	public void onAdLoaded(Ad ad) {
		if (activity.shareAd != null && activity.shareAd == ad) {
			activity.showAd(activity.shareAd);
		}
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
