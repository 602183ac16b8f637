/*
 * A GPUImageFilter that adds one public lookup bitmap field, set by plain assignment with no copy
 * or check.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.ui.common;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A filter that keeps its lookup table bitmap.
 */
public class LookupFilter extends GPUImageFilter {

    public Bitmap lookupBitmap;

    public void setLookupBitmap(Bitmap bitmap) {

        this.lookupBitmap = bitmap;
    }
}
