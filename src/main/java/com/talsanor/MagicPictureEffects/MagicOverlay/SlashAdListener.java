/*
 * Forwards the closing of an ad to Activity_Slash.onAdDismissed; all other ad events keep the base
 * AdListener behavior.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import com.google.android.gms.ads.AdListener;

class SlashAdListener extends AdListener {
	final Activity_Slash activity;

	SlashAdListener(Activity_Slash slash) {
		super();
		activity = slash;
	}

	@Override
	public void onAdClosed() {
		activity.onAdDismissed();
	}
}
