package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class EditorMode4ClickListener implements View.OnClickListener {

    final Activity_Main_Editor editor;

    EditorMode4ClickListener(Activity_Main_Editor editor){

        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        // Mode 4 pairs with highlightLevel; the mode is set first so updateSeekValue and the title
        // see the new mode.
        editor.adjustMode = 4;
        editor.updateSeekValue(editor.highlightLevel);
        editor.updateAdjustTitle();
    }
}
