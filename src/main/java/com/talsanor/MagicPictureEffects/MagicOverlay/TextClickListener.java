/*
 * Click handler that resets the editor's text panel for a fresh text sticker, setting mode,
 * header, visibility, button tags, preview style and input in one pass.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

class TextClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    TextClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Opens the text panel for a new text: centred, no shadow, the first palette colour and
        // the bundled font. The tags are Integers, as the editor casts them.
        editor.editMode = 1;
        editor.headerTitle.setText(editor.getResources().getString(R.string.edit_text));
        editor.textEditorPanel.setVisibility(View.VISIBLE);
        editor.colorRecycler.setVisibility(View.GONE);
        editor.textInput.setVisibility(View.VISIBLE);
        editor.saveMenuItem.setIcon(editor.doneIcon);
        editor.setBottomButtonsEnabled(false);

        // Tag 1 goes with centre gravity, and tag 0 on the shadow button goes with no shadow, so
        // the tags and the preview agree from the start.
        editor.alignButton.setTag(1);
        editor.alignButton.setImageResource(R.drawable.text_align_mian);
        editor.autoFitText.setGravity(Gravity.CENTER);
        editor.textShadowButton.setTag(0);
        editor.textShadowButton.setImageResource(R.drawable.text_shadow);
        // A radius of 0 removes the shadow layer, so the colour has no effect here.
        editor.autoFitText.setShadowLayer(0, 0, 0, Color.WHITE);

        editor.applyTextStyle(editor.colorPalette[0], "typefaces/fontstar0.ttf", "");
        // Clearing the input also fires EditorTextWatcher, which empties the preview.
        editor.textInput.setText("");
        editor.textInput.requestFocus();
    }
}
