/*
 * Dialog button handler that finishes Activity_Slash to close that screen; the dialog and button
 * id it receives are not read, and any exception from finish is ignored.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final Activity_Slash activity;

    FinishDialogListener(Activity_Slash slash) {
        super();
        activity = slash;
    }

    @Override
    @SuppressLint("InlinedApi")
	public void onClick(DialogInterface dialog, int id) {
        try {
            activity.finish();
        } catch (Exception e) {
        }
    }
}
