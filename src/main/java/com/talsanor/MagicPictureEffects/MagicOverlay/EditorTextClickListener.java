/*
 * Click handler that changes only visibility and focus in the editor's text panel; the text
 * already typed and the chosen style stay as they are.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class EditorTextClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    EditorTextClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // The write button brings the text input back in place of the font or colour list.
        editor.colorRecycler.setVisibility(View.GONE);
        editor.textInput.setVisibility(View.VISIBLE);
        editor.textInput.requestFocus();
    }
}
