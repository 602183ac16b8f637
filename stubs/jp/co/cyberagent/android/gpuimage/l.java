// Stand-in for GPUImage's exposure filter: only keeps the value.
package jp.co.cyberagent.android.gpuimage;

public class l extends GPUImageFilter {
    public float exposure = 0.0f;

    public void a(float exposure) {
        this.exposure = exposure;
    }
}
