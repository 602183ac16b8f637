/*
 * Button listener that keeps the editor passed to its constructor and hands every click straight
 * to that editor, holding no state of its own.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class AbcStickerClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    AbcStickerClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Lists the magic stickers in the main recycler.
        editor.loadMagicStickers();
    }
}
