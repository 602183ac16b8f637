/*
 * Draws a sticker bitmap through one matrix that every gesture changes by post-multiplying, so
 * moves, turns and scales compose in view coordinates. ACTION_DOWN picks a drag mode from the
 * handle or body that was hit, ACTION_MOVE applies the change since the previous event, and UP or
 * CANCEL ends it. Corners and centre are mapped through the matrix on each use, so drawing and hit
 * tests follow the current transform.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker covering the whole canvas: its bitmap is drawn through a matrix, and while selected
 * (focusable) it shows a frame and delete, rotate, edit and scale handles at its corners.
 */
public class ColorableView extends View {

    private static final int DRAG_NONE = 0, DRAG_MOVE = 1, DRAG_ROTATE = 2, DRAG_SCALE = 3;

    // Handle colours: delete, rotate, edit, scale
    private static final int[] HANDLE_COLORS = {Color.RED, Color.BLUE, Color.GREEN, 0xFFFF9800};

    /**
     * Fixed at construction and only reported by isActive; nothing in this class reads it.
     */
    private final boolean active;
    /**
     * Maps bitmap coordinates to view coordinates; it starts as identity, so a bitmap never placed
     * sits at the top-left at natural size.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draw radius of the handles; hit tests reach 1.5 times as far, so 36 px drawn gives 54 px of
     * reach.
     */
    private final float handleRadius;

    private Bitmap bitmap;
    /**
     * Set when placement is asked for before the view has a size; cleared once centring runs.
     */
    private boolean centerPending;

    private int dragMode = DRAG_NONE;
    private float lastX, lastY, lastAngle, lastDistance;

    // Text sticker state
    private String text = "", color = "", font = "";
    private int align, circle;
    private boolean editing;

    public ColorableView(Context context, boolean active) {

        super(context);
        this.active = active;
        this.handleRadius = DimenUtil.dpToPx(context, 12.0F);

        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(DimenUtil.dpToPx(context, 2.0F));
        this.framePaint.setColor(Color.WHITE);
        this.handlePaint.setStyle(Paint.Style.FILL);

        // A new sticker starts unselected
        setFocusable(false);
    }

    // place: centre a new bitmap; otherwise keep the current position, rotation and scale
    public void setBitmap(Bitmap bitmap, boolean place) {

        // Without place the matrix is kept as it is, so a bitmap of another size keeps the old
        // top-left corner, rotation and scale rather than the old centre.
        this.bitmap = bitmap;
        if (place) {
            if (getWidth() > 0 && getHeight() > 0) {
                centerBitmap();
            } else {
                // Centred in onSizeChanged once laid out
                this.centerPending = true;
            }
        }
        invalidate();
    }

    private void centerBitmap() {

        // setTranslate also drops any rotation and scale: a 400x200 bitmap in a 1080x1080 view
        // goes to (340, 440) at natural size.
        this.matrix.setTranslate((getWidth() - this.bitmap.getWidth()) / 2f,
                (getHeight() - this.bitmap.getHeight()) / 2f);
        this.centerPending = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        // Runs once per pending placement; later size changes keep the matrix because the flag was
        // cleared.
        if (this.centerPending && this.bitmap != null && w > 0 && h > 0) {
            centerBitmap();
        }
    }

    // Mapped bitmap corners: top-left, top-right, bottom-left, bottom-right
    private float[] corners() {

        float w = this.bitmap.getWidth(), h = this.bitmap.getHeight();
        // Pairs in the order top-left, top-right, bottom-left, bottom-right, so corner i is at
        // points[2i] and points[2i+1], the index the handles use.
        float[] points = {0, 0, w, 0, 0, h, w, h};
        this.matrix.mapPoints(points);

        return points;
    }

    private float[] center() {

        float[] point = {this.bitmap.getWidth() / 2f, this.bitmap.getHeight() / 2f};
        this.matrix.mapPoints(point);

        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }

        canvas.drawBitmap(this.bitmap, this.matrix, this.bitmapPaint);

        if (isFocusable()) {
            float[] p = corners();
            // Frame: top-left, top-right, bottom-right, bottom-left
            float[] lines = {p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                    p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]};
            canvas.drawLines(lines, this.framePaint);

            // Handle i sits on corner i with HANDLE_COLORS[i], matching the indexes passed to
            // hitHandle.
            for (int i = 0; i < 4; i++) {
                this.handlePaint.setColor(HANDLE_COLORS[i]);
                canvas.drawCircle(p[i * 2], p[i * 2 + 1], this.handleRadius, this.handlePaint);
            }
        }
    }

    @Override
    public void setFocusable(boolean focusable) {

        super.setFocusable(focusable);
        invalidate();
    }

    // Whether (x, y) lies on the handle at corner index (0 delete, 1 rotate, 2 edit, 3 scale)
    private boolean hitHandle(int index, float x, float y) {

        if (this.bitmap == null) {
            return false;
        }

        float[] p = corners();
        float dx = x - p[index * 2], dy = y - p[index * 2 + 1];
        float reach = this.handleRadius * 1.5f;

        return dx * dx + dy * dy <= reach * reach;
    }

    public boolean hitDelete(int x, int y) { return hitHandle(0, x, y); }
    public boolean hitRotate(int x, int y) { return hitHandle(1, x, y); }
    public boolean hitEdit(int x, int y) { return hitHandle(2, x, y); }
    public boolean hitScale(int x, int y) { return hitHandle(3, x, y); }

    // Bounds of the mapped bitmap in canvas coordinates
    public Rect getContentRect() {

        Rect rect = new Rect();
        if (this.bitmap != null) {
            RectF mapped = new RectF(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
            // mapRect gives the axis-aligned box of the turned rectangle: a 100x100 bitmap rotated
            // 45 degrees yields about 141x141, so touches on its empty corners still count as the
            // body.
            this.matrix.mapRect(mapped);
            mapped.roundOut(rect);
        }

        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Unselected stickers let the touch through to the ones below
        if (!isFocusable() || this.bitmap == null) {
            // Returning false on ACTION_DOWN means this view gets no more events of that gesture.
            return false;
        }

        float x = event.getX(), y = event.getY();
        float[] c = center();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragMode = DRAG_NONE;
                // Handles are tested in this order, so where handles overlap on a small sticker
                // the earlier one wins, delete first.
                if (hitHandle(0, x, y)) {
                    // The view removes itself from its parent, and true consumes the rest of the
                    // gesture.
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                    return true;
                } else if (hitHandle(1, x, y)) {
                    this.dragMode = DRAG_ROTATE;
                    this.lastAngle = angle(c, x, y);
                } else if (hitHandle(2, x, y)) {
                    // The editor opens the edit panel itself
                    return true;
                } else if (hitHandle(3, x, y)) {
                    this.dragMode = DRAG_SCALE;
                    this.lastDistance = (float) Math.hypot(x - c[0], y - c[1]);
                } else if (getContentRect().contains((int) x, (int) y)) {
                    this.dragMode = DRAG_MOVE;
                    this.lastX = x;
                    this.lastY = y;
                } else {
                    // Touches outside the body and the handles fall through to the views beneath.
                    return false;
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (this.dragMode == DRAG_MOVE) {
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                } else if (this.dragMode == DRAG_ROTATE) {
                    float angle = angle(c, x, y);
                    // Turns by the change in angle about the current centre; atan2 wraps at ±180,
                    // so a step from 179 to -179 gives -358 degrees, the same turn as +2.
                    this.matrix.postRotate(angle - this.lastAngle, c[0], c[1]);
                    this.lastAngle = angle;
                } else if (this.dragMode == DRAG_SCALE) {
                    float distance = (float) Math.hypot(x - c[0], y - c[1]);
                    // Skipped when either distance is 0 so the ratio is never zero or infinite;
                    // moving from 100 to 150 px scales by 1.5 about the centre.
                    if (this.lastDistance > 0 && distance > 0) {
                        float ratio = distance / this.lastDistance;
                        this.matrix.postScale(ratio, ratio, c[0], c[1]);
                    }
                    this.lastDistance = distance;
                } else {
                    return true;
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.dragMode = DRAG_NONE;
                return true;

            default:
                return true;
        }
    }

    // Angle in degrees from the centre to (x, y)
    private static float angle(float[] center, float x, float y) {

        // With y growing downward, angles grow clockwise, the same direction in which a positive
        // postRotate turns.
        return (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
    }

    // Tints the sticker with the colour
    public void setColor(int color) {

        // SRC_IN replaces every pixel's colour with the tint while keeping the bitmap's alpha,
        // giving a flat silhouette; setColor(String) below only stores text.
        this.bitmapPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    /**
     * Plain accessors; onDraw uses none of the stored text values.
     */
    public boolean isActive() { return this.active; }
    public String getText() { return this.text; }
    public void setText(String text) { this.text = text; }
    public String getColor() { return this.color; }
    public void setColor(String color) { this.color = color; }
    public String getFont() { return this.font; }
    public void setFont(String font) { this.font = font; }
    public int getAlign() { return this.align; }
    public void setAlign(int align) { this.align = align; }
    public int getCircle() { return this.circle; }
    public void setCircle(int circle) { this.circle = circle; }
    public boolean isEditing() { return this.editing; }
    public void setEdit(boolean editing) { this.editing = editing; }
}
