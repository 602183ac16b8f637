/*
 * Blends the editor's mask onto its photo as an AsyncTask. BitmapScaler scales the mask against
 * the photo on a background thread. The mask is then drawn at the given offset onto the bitmap
 * that a_2.a returns for the photo, and that bitmap is stored in the editor's originalBitmap. The
 * result is shown in the editor's blur view. onPreExecute clears maskReady and showBlendedImage
 * sets it again, so the flag stays false while a blend runs.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.talsanor.MagicPictureEffects.MagicOverlay.image.util.BitmapScaler;

class OverlayBlendTask extends AsyncTask {

    final Activity_Main_Editor editor;

    private int offsetX;
    private int offsetY;

    public OverlayBlendTask(Activity_Main_Editor editor, int offsetX, int offsetY) {

        this.editor = editor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    // Builds the output bitmap and draws the mask onto it at the offset; null on failure
    protected Bitmap blendImage(Void... arg) {

        Bitmap result = null;

        try {

            Bitmap mask = BitmapScaler.scale(editor.photoBitmap, editor.maskBitmap, offsetX, offsetY);
            editor.originalBitmap = com.b.a.a_2.a(editor.photoBitmap, 8);

            Canvas canvas = new Canvas(editor.originalBitmap);
            canvas.drawBitmap(mask, offsetX, offsetY, new Paint());
            // The scaled mask is recycled once it has been drawn, so it must not be used after
            // this point.
            mask.recycle();

            result = editor.originalBitmap;

        } catch (Exception e) {
            // On any exception the result stays null, and showBlendedImage still runs with that
            // null and sets maskReady.
            e.printStackTrace();
        }

        return result;
    }

    protected void showBlendedImage(Bitmap bitmap) {

        editor.blurView.setImageBitmap(bitmap);
        editor.maskReady = true;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return blendImage();
    }

    @Override
    protected void onPostExecute(Object result) {
        showBlendedImage((Bitmap) result);
    }

    @Override
    protected void onPreExecute() {
        editor.maskReady = false;
    }

}
