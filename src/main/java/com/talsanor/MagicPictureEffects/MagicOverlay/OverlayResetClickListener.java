/*
 * On click, sets the editor's header title to the overlay string resource and reloads its glitter
 * frames.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class OverlayResetClickListener implements View.OnClickListener{

    final Activity_Main_Editor editor;

    OverlayResetClickListener(Activity_Main_Editor editor){

        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        editor.headerTitle.setText(editor.getResources().getString(R.string.editor_overlay));
        editor.loadGlitterFrames();

    }
}
