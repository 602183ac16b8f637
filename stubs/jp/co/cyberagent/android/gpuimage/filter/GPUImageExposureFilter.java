// Stand-in for GPUImage's exposure filter: only keeps the value.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    public float exposure = 0.0f;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }
}
