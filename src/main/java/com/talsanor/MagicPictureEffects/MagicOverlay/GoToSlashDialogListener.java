/*
 * Dialog button handler that leaves the editor for Activity_Slash by starting the slash screen and
 * then finishing the editor.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

class GoToSlashDialogListener implements DialogInterface.OnClickListener {
	final Activity_Main_Editor editor;

	GoToSlashDialogListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	@SuppressLint("InlinedApi")
		public void onClick(DialogInterface dialog, int id) {
		try {
			// No flags are set, so the slash screen is added on top of the current task; if
			// starting it throws, finish is skipped and the editor stays open.
			Intent backToSlash = new Intent(editor, Activity_Slash.class);
			editor.startActivity(backToSlash);
			editor.finish();
		} catch (Exception error) {
		}
	}
}
