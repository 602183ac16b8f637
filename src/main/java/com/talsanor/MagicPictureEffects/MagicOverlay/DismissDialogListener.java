/*
 * View click handler that dismisses the Dialog given to its constructor; it changes nothing else
 * on the Activity_Slash it keeps.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    final Activity_Slash activity;

    DismissDialogListener(Activity_Slash slash, Dialog dialog) {
        super();
        activity = slash;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
