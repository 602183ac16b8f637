// Stand-in for Facebook Audience Network's ad error: just a message.
package com.facebook.ads;

public class h {
    public final String message;

    public h(String message) {
        this.message = message;
    }
}
