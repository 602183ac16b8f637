// Stand-in for GPUImage's vignette filter: only keeps its settings.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    /**
     * Fixed once built here, whereas GPUImage's vignette filter also lets these be changed through
     * setters.
     */
    public final PointF center;
    public final float[] color;
    public final float start;
    public final float end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }
}
