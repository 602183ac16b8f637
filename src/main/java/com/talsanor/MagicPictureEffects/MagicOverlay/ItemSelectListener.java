/*
 * Receives a font picked from the font list and passes it to applyTextStyle as the second
 * argument, with the first and third left empty.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

import com.talsanor.MagicPictureEffects.MagicOverlay.adapter.FontClickListener;

class ItemSelectListener implements FontClickListener {
	final Activity_Main_Editor editor;

	ItemSelectListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onItemClick(View view, String font) {
		editor.applyTextStyle("", font, "");
	}
}
