/*
 * Two bitmap builders that draw into fresh ARGB_8888 canvases and leave their inputs untouched.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.image.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Scales bitmaps and cuts a photo region through a mask.
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    // A new bitmap of exactly width x height, filtered
    public static Bitmap scale(Bitmap bitmap, int width, int height) {

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // A null source rect takes the whole bitmap, and the destination rect stretches it, so the
        // aspect ratio is not kept.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));

        return result;
    }

    // A mask-sized bitmap with the photo region at (x, y) kept only where the mask is opaque
    public static Bitmap scale(Bitmap photo, Bitmap mask, int x, int y) {

        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The mask is drawn first as the destination; SRC_IN then keeps photo pixels only where
        // the mask has alpha, weighted by that alpha.
        canvas.drawBitmap(mask, 0, 0, null);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Offsetting by -x, -y puts photo pixel (x, y) at the origin: with x=100, y=50, photo
        // pixel (130, 70) lands at (30, 20).
        canvas.drawBitmap(photo, -x, -y, paint);

        return result;
    }
}
