package com.talsanor.MagicPictureEffects.MagicOverlay;

class ShareAdListener implements com.facebook.ads.as {
	final Activity_Share activity;

	ShareAdListener(Activity_Share share) {
		super();
		activity = share;
	}

	@Override
	public void a(com.facebook.ads.a_2 arg0, com.facebook.ads.h arg1) {}

	@Override
	public void a(com.facebook.ads.a_2 arg0) {
		// Only the ad held in shareAd is shown; callbacks for any other ad object are ignored.
		if (activity.shareAd != null && activity.shareAd == arg0) {
			activity.showAd(activity.shareAd);
		}
	}

	@Override
	public void b(com.facebook.ads.a_2 arg0) {}

	@Override
	public void c(com.facebook.ads.a_2 arg0) {}

	@Override
	public void d(com.facebook.ads.a_2 arg0) {}

}
