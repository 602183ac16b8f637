/*
 * A Drawable that paints its whole bounds in one anti-aliased colour, and sends alpha and
 * colour-filter changes into its single Paint before asking for a redraw.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.ui.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with one colour.
 */
public class SolidColorDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SolidColorDrawable(int color) {

        this.paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {

        // Only the current bounds are filled, so empty bounds, the default before setBounds, paint
        // nothing.
        canvas.drawRect(getBounds(), this.paint);
    }

    @Override
    public void setAlpha(int alpha) {

        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {

        // It reports translucent whatever the colour's alpha, so it is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
