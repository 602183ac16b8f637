package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class EditorMode1ClickListener implements View.OnClickListener {

    final Activity_Main_Editor editor;

    EditorMode1ClickListener(Activity_Main_Editor editor){

        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        // Mode 1 pairs with exposureLevel; the mode is set first so updateSeekValue and the title
        // see the new mode.
        editor.adjustMode = 1;
        editor.updateSeekValue(editor.exposureLevel);
        editor.updateAdjustTitle();
    }
}
