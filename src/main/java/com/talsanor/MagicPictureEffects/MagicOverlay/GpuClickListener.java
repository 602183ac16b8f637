/*
 * Button listener that keeps the editor passed to its constructor and forwards every click to it,
 * holding no state of its own.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class GpuClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    GpuClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Lists the photo borders in the main recycler.
        editor.loadPhotoBorders();
    }
}
