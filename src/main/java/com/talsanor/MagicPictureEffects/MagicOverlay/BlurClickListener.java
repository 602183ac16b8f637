/*
 * Click handler that opens the editor's blur tool, first keeping a reference to the current photo
 * for a later restore.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class BlurClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    BlurClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Opens the blur panel; Done or back in the editor closes it again. Until a touch blends
        // the photo, Done puts back the photo as it is.
        if (editor.originalBitmap == null) {
            editor.originalBitmap = editor.photoBitmap;
        }
        editor.editMode = 2;
        editor.blurPanel.setVisibility(View.VISIBLE);
        editor.blurView.setVisibility(View.VISIBLE);
        editor.saveMenuItem.setIcon(editor.doneIcon);
        editor.setBottomButtonsEnabled(false);
    }
}
