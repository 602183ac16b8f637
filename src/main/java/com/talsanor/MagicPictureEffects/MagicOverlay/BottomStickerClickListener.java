/*
 * Button listener holding the editor given at construction; each click is handed to that editor,
 * and the listener keeps no state of its own.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class BottomStickerClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    BottomStickerClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Lists the emoji stickers in the main recycler.
        editor.loadEmojiStickers();
    }
}
