/*
 * Selects adjustment mode 7, the mode SeekBarListener stores into vignetteLevel, then shows the
 * saved vignette level and refreshes the adjustment title.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class ModeSevenClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    ModeSevenClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.adjustMode = 7;
        editor.updateSeekValue(editor.vignetteLevel);
        editor.updateAdjustTitle();
    }
}
