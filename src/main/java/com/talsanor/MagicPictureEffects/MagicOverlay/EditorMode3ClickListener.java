package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class EditorMode3ClickListener implements View.OnClickListener {

    final Activity_Main_Editor editor;

    EditorMode3ClickListener(Activity_Main_Editor editor){

        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        // Mode 3 pairs with sharpenLevel; the mode is set first so updateSeekValue and the title
        // see the new mode.
        editor.adjustMode = 3;
        editor.updateSeekValue(editor.sharpenLevel);
        editor.updateAdjustTitle();
    }
}
