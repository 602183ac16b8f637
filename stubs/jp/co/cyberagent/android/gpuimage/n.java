// Stand-in for a GPUImage two-input filter: only keeps the second input bitmap (null accepted).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class n extends GPUImageFilter {
    public Bitmap bitmap;

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
