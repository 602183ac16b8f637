/*
 * Reuses the editor's colorRecycler: it shows it as a horizontal list, hides the text input and
 * the keyboard, then calls loadFonts after the layout manager is in place.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class ShowListClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    ShowListClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.colorRecycler.setVisibility(View.VISIBLE);
        editor.textInput.setVisibility(View.GONE);
        editor.hideKeyboard();
        editor.colorRecycler.setLayoutManager(new LinearLayoutManager(editor, LinearLayoutManager.HORIZONTAL, false));
        editor.loadFonts();
    }
}
