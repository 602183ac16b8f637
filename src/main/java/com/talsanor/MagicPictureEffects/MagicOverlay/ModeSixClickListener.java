/*
 * Selects adjustment mode 6, the mode SeekBarListener stores into temperatureLevel, then shows the
 * saved temperature level and refreshes the adjustment title.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class ModeSixClickListener implements View.OnClickListener {
    final Activity_Main_Editor editor;

    ModeSixClickListener(Activity_Main_Editor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.adjustMode = 6;
        editor.updateSeekValue(editor.temperatureLevel);
        editor.updateAdjustTitle();
    }
}
