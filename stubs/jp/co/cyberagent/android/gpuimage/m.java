// Stand-in for GPUImage's highlight/shadow filter: only keeps the two values.
package jp.co.cyberagent.android.gpuimage;

public class m extends GPUImageFilter {
    public float highlights = 1.0f;
    public float shadows = 0.0f;

    public void a(float highlights) {
        this.highlights = highlights;
    }

    public void b(float shadows) {
        this.shadows = shadows;
    }
}
