// Stand-in for Facebook Audience Network's ad: no network; a load always succeeds, answered
// later on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public as listener;
    public boolean loaded;

    // Nothing is fetched, so neither argument is used
    public a_2(Context context, String placementId) {
    }

    public void a(as listener) {
        this.listener = listener;
    }

    // Loads: the answer goes to whichever listener is set when it arrives
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.a(this);
            }
        });
    }
}
