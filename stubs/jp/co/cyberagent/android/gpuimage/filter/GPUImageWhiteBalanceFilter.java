// Stand-in for GPUImage's white balance filter: only keeps the temperature.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    public float temperature = 5000.0f;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
