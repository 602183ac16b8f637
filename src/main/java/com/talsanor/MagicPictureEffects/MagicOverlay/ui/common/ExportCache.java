/*
 * Keeps three static bitmap slots that any code may read or replace, and reports a view's left or
 * top position in window coordinates.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.ui.common;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Holds the bitmaps of the last export and gives a view's position in its window.
 */
public class ExportCache {

    /**
     * These are static, so each slot holds one bitmap for the whole process until it is replaced,
     * and each starts null.
     */
    public static Bitmap gpuBitmap, layoutBitmap, mergedBitmap;

    // Left of the view in window coordinates
    public static int getLeftOffset(View view) {

        int[] location = new int[2];
        // getLocationInWindow writes x into index 0 and y into index 1, counting every ancestor's
        // offset.
        view.getLocationInWindow(location);

        return location[0];
    }

    // Top of the view in window coordinates
    public static int getTopOffset(View view) {

        int[] location = new int[2];
        view.getLocationInWindow(location);

        return location[1];
    }
}
