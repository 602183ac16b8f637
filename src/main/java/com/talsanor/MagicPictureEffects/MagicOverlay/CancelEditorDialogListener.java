/*
 * Dialog button handler for the editor that only cancels the clicked dialog, so the editor stays
 * open and its fields are not changed.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.content.DialogInterface;

class CancelEditorDialogListener implements DialogInterface.OnClickListener {
	final Activity_Main_Editor editor;

	CancelEditorDialogListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
