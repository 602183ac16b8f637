/*
 * Converts dp lengths to pixels and reads the display width, both from the resources' display
 * metrics.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.ui.common;

import android.app.Activity;
import android.content.Context;

/**
 * Density and screen size helpers.
 */
public class DimenUtil {

    // dp to pixels, rounded
    public static int dpToPx(Context context, float dp) {

        // For example, 10 dp at density 1.5 gives 15 px, and a 0.5 fraction rounds upward.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // Display width in pixels
    public static int getScreenWidth(Activity activity) {

        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
