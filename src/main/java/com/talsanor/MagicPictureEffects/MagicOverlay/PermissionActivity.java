package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.DialogInterface;

/**
 * Base activity that requests one runtime permission at a time, showing a rationale dialog when
 * needed.
 */
public class PermissionActivity extends android.support.v7.app.AppCompatActivity {

    private android.support.v7.app.AlertDialog dialog;

    protected void requestPermission(String permission, String rationale, int requestCode) {
        // Explain first when the user has already declined once
        if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showDialog(this.getString(R.string.permission1),
                    rationale,
                    new PermissionRetryListener(this, permission, requestCode),
                    this.getString(R.string.btn_ok),
                    null,
                    this.getString(R.string.btn_cancel));
        } else {
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    protected void showDialog(String title, String msg, DialogInterface.OnClickListener onPositiveButtonClick,
                              String positiveText, DialogInterface.OnClickListener onNegativeButtonClick,
                              String negativeText) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveText, onPositiveButtonClick);
        builder.setNegativeButton(negativeText, onNegativeButtonClick);
        // The built dialog is kept in this field so onStop can dismiss it.
        dialog = builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dialog left showing past onStop would leak its window; only one that is currently
        // showing is dismissed.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
