/*
 * Applies a color chosen from a list to a sticker on the editor's sticker canvas by scanning the
 * canvas children in index order.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.graphics.Color;
import android.view.View;

import com.talsanor.MagicPictureEffects.MagicOverlay.adapter.StickerClickListener;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.common.ColorableView;

class ColorSelectListener implements StickerClickListener {
	final Activity_Main_Editor editor;

	ColorSelectListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onItemClick(View view, String color) {
		// Apply the color to the first focused, active sticker
		for (int i = 0; i < editor.stickerCanvas.getChildCount(); i++) {
			// The first child that is a ColorableView, focusable and active receives the color and
			// ends the scan; if no child matches, the color is dropped with no feedback.
			try {
				// Any exception, such as a color string that Color.parseColor rejects, is
				// swallowed and the loop moves on to the next child.
				if ((editor.stickerCanvas.getChildAt(i) instanceof ColorableView) && ((ColorableView) editor.stickerCanvas.getChildAt(i)).isFocusable() && ((ColorableView) editor.stickerCanvas.getChildAt(i)).isActive()) {
					((ColorableView) editor.stickerCanvas.getChildAt(i)).setColor(Color.parseColor(color));
					return;
				}
			} catch (Exception e) {
			}
		}
	}
}
