/*
 * Text watcher that copies the editor's input field into its preview on every edit. Only
 * onTextChanged acts, and the other two callbacks exist because the interface requires them.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.text.Editable;
import android.text.TextWatcher;

class EditorTextWatcher implements TextWatcher {
    final Activity_Main_Editor editor;

    EditorTextWatcher(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The typed text is shown in the preview, the view that Done renders into the sticker.
        editor.autoFitText.setText(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
