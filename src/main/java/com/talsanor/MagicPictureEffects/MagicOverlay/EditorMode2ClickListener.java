package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class EditorMode2ClickListener implements View.OnClickListener {

    final Activity_Main_Editor editor;

    EditorMode2ClickListener(Activity_Main_Editor editor){

        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        // Mode 2 pairs with contrastLevel; the mode is set first so updateSeekValue and the title
        // see the new mode.
        editor.adjustMode = 2;
        editor.updateSeekValue(editor.contrastLevel);
        editor.updateAdjustTitle();
    }
}
