// Stand-in for GPUImage's white balance filter: only keeps the temperature.
package jp.co.cyberagent.android.gpuimage;

public class ab extends GPUImageFilter {
    public float temperature = 5000.0f;

    public void a(float temperature) {
        this.temperature = temperature;
    }
}
