// Stand-in for GPUImage's view: no GPU here, so it shows the image unfiltered and keeps the filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends ImageView {
    public GPUImageFilter filter;
    private Bitmap image;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the image and shows it (null accepted)
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    // Asks for a redraw
    public void requestRender() {
        // invalidate redraws the same unfiltered bitmap, whereas GPUImage's requestRender renders
        // the image through the current filter again.
        invalidate();
    }

    // The real view returns the rendered image; this one returns the image as given, or null
    public Bitmap capture() throws InterruptedException {
        return image;
    }
}
