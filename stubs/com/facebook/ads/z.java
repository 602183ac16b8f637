// Stand-in for Facebook Audience Network's interstitial listener.
package com.facebook.ads;

public interface z extends as {
    void e(a_2 ad);
}
