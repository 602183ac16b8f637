// Stand-in for GPUImage's contrast filter: only keeps the value.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * Starts at 1.0, whereas GPUImage's no-argument contrast filter starts at 1.2; the difference
     * shows only if setContrast is never called.
     */
    public float contrast = 1.0f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
