// Stand-in for Facebook Audience Network's ad listener.
package com.facebook.ads;

public interface as {
    // The ad failed to load
    void a(a_2 ad, h error);

    // The ad loaded
    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
