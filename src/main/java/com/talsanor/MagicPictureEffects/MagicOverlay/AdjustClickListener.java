/*
 * Click handler that switches the editor into adjust mode by writing its shared fields and view
 * visibilities directly.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class AdjustClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    AdjustClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Swaps the main bottom bar for the adjust buttons and the slider; Done or back swaps them
        // back.
        editor.editMode = 3;
        editor.mainBottomBar.setVisibility(View.GONE);
        editor.mainRecycler.setVisibility(View.GONE);
        editor.bottomEditorBar.setVisibility(View.VISIBLE);
        editor.seekBarContainer.setVisibility(View.VISIBLE);
        editor.setBottomButtonsEnabled(false);
        editor.saveMenuItem.setIcon(editor.doneIcon);
    }
}
