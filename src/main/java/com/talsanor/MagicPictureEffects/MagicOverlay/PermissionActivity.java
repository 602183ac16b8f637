/*
 * Base activity for runtime permission requests: requestPermission either asks the system directly
 * or first shows an explanation dialog whose OK button asks again through PermissionRetryListener.
 * The last dialog shown is dismissed when the activity stops.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Holds only the most recent dialog from showDialog; an earlier one that is still showing is
     * no longer referenced, so onStop cannot dismiss it.
     */
    private AlertDialog dialog;

    protected void requestPermission(String permission, String rationale, int requestCode) {
        // Explain first when the user has already declined once
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // The Cancel button gets a null listener, so pressing it only closes the dialog and no
            // permission request is made.
            showDialog(this.getString(R.string.permission1),
                    rationale,
                    new PermissionRetryListener(this, permission, requestCode),
                    this.getString(R.string.btn_ok),
                    null,
                    this.getString(R.string.btn_cancel));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    protected void showDialog(String title, String msg, DialogInterface.OnClickListener onPositiveButtonClick,
                              String positiveText, DialogInterface.OnClickListener onNegativeButtonClick,
                              String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveText, onPositiveButtonClick);
        builder.setNegativeButton(negativeText, onNegativeButtonClick);
        dialog = builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check is needed because dialog stays null until showDialog first runs.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
