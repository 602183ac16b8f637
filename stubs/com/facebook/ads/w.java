// Stand-in for Facebook Audience Network's interstitial ad: no network; showing it closes it
// at once.
package com.facebook.ads;

import android.content.Context;

public class w extends a_2 {
    public w(Context context, String placementId) {
        super(context, placementId);
    }

    public void a(z listener) {
        super.a(listener);
    }

    // Shows the ad: there is nothing to show, so it is no longer loaded
    public void b() {
        loaded = false;
    }
}
