/*
 * Decodes bitmaps in two passes. A bounds-only pass reads the size, sampleSize picks a
 * power-of-two reduction, and a second pass decodes the reduced pixels. Assets and resources stop
 * there, while decodeFile adds an exact scale so its result never exceeds the limit.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes assets, files and resources sampled down toward a requested size.
 */
public final class AssetBitmapLoader {

    private AssetBitmapLoader() {
    }

    // Decodes an asset sampled toward size[0] x size[1]; null when it can't be opened or decoded
    public static Bitmap loadBitmap(Context context, int[] size, String assetPath) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsStream = context.getAssets().open(assetPath);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();

            // A zero or negative size means the data could not be read as an image.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }

            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, size[0], size[1]);
            options.inJustDecodeBounds = false;

            // The bounds pass consumed the first stream, so the asset is opened again for the
            // pixel decode.
            InputStream stream = context.getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();

            return bitmap;
        } catch (IOException | RuntimeException e) {
            // IOException covers a missing asset; RuntimeException also covers a size array
            // shorter than two entries.
            return null;
        }
    }

    // Decodes a file with its longer side at most maxSide; null when it can't be decoded
    public static Bitmap decodeFile(String path, int maxSide, boolean mutable) {

        if (path == null || !new File(path).isFile()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }

        // Example: a 4000x3000 file with maxSide 240 gets sample 8, because 3000/16 falls below
        // 240, and decodes at 500x375.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide, maxSide);
        options.inJustDecodeBounds = false;
        // The flag asks for a mutable bitmap
        options.inMutable = mutable;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        // Sampling only halves, so finish with an exact scale when still too large
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxSide) {
            // Continuing the example, 500x375 is scaled by 240/500 to 240x180; max(1, ...) keeps a
            // very thin image from getting a zero side.
            int width = Math.max(1, Math.round(bitmap.getWidth() * (float) maxSide / longer));
            int height = Math.max(1, Math.round(bitmap.getHeight() * (float) maxSide / longer));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // The oversized decode is recycled to free its pixels, but not when createScaledBitmap
            // handed back the same object, which is then returned.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }

        return bitmap;
    }

    // Decodes a drawable resource sampled toward size[0] x size[1]
    public static Bitmap loadResourceBitmap(Context context, int[] size, int resId) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);

        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, size[0], size[1]);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    // Largest power of two that keeps both sides at or above the requested size
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {

        int sample = 1;
        // The shorter side ends the loop: 4000x3000 toward 1000x1000 stops at 2, since 3000/4 is
        // below 1000, and decodes at 2000x1500.
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }

        return sample;
    }
}
