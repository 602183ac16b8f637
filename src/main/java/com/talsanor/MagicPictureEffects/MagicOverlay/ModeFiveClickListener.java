/*
 * Selects adjustment mode 5, the mode SeekBarListener stores into shadowLevel, then shows the
 * saved shadow level and refreshes the adjustment title.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class ModeFiveClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    ModeFiveClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.adjustMode = 5;
        editor.updateSeekValue(editor.shadowLevel);
        editor.updateAdjustTitle();
    }
}
