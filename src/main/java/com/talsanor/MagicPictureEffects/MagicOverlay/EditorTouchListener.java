/*
 * Stores each touch position on the editor as its blur point, then asks the editor to redraw its
 * magnifier at that point.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {

    final Activity_Main_Editor editor;

    EditorTouchListener(Activity_Main_Editor editor){

        this.editor = editor;
    }

    @SuppressLint("ClickableViewAccessibility")

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        editor.blurPointX = (int) event.getX();
        editor.blurPointY = (int) event.getY();
        editor.updateMagnifier();

        // Returning true consumes the event, so the view keeps receiving the move events that
        // follow a press.
        return true;
    }
}
