// Stand-in for GPUImage's contrast filter: only keeps the value.
package jp.co.cyberagent.android.gpuimage;

public class f extends GPUImageFilter {
    public float contrast = 1.0f;

    public void a(float contrast) {
        this.contrast = contrast;
    }
}
