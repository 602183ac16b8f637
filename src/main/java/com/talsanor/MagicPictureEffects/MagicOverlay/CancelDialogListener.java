/*
 * Dialog button handler for Activity_Slash that cancels the dialog it belongs to and takes no
 * further action on the activity.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final Activity_Slash activity;

    CancelDialogListener(Activity_Slash slash) {
        super();
        activity = slash;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
