// Stand-in for a blur library: a plain box blur (three horizontal + vertical passes) on the
// pixels, returning a new bitmap and leaving the source as it was.
package com.b.a;

import android.graphics.Bitmap;

public class a_2 {
    private static final int PASSES = 3;

    // Returns a new mutable ARGB_8888 bitmap of the same size, blurred by radius
    public static Bitmap a(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] temp = new int[w * h];
            for (int pass = 0; pass < PASSES; pass++) {
                // Rows: h lines of w pixels, step 1; columns: w lines of h pixels, step w
                blurLines(pixels, temp, h, w, w, 1, radius);
                blurLines(temp, pixels, w, h, 1, w, radius);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // Averages each pixel over [i - r, i + r] along its line, edges clamped
    private static void blurLines(int[] src, int[] dst, int lines, int length,
            int lineStride, int step, int r) {
        int size = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStride;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int p = src[start + clamp(k, length) * step];
                sa += p >>> 24;
                sr += (p >> 16) & 0xFF;
                sg += (p >> 8) & 0xFF;
                sb += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                dst[start + i * step] = (sa / size) << 24 | (sr / size) << 16
                        | (sg / size) << 8 | (sb / size);
                // Slide the window one pixel on
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                sg += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                sb += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
