// Stand-in for GPUImage's sharpen filter: only keeps the value.
package jp.co.cyberagent.android.gpuimage;

public class u extends GPUImageFilter {
    public float sharpness = 0.0f;

    public void a(float sharpness) {
        this.sharpness = sharpness;
    }
}
