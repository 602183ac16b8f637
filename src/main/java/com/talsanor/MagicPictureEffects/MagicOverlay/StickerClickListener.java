/*
 * Handles taps on asset thumbnails in the editor and picks an action from substrings of the asset
 * path. It acts only while the text editor panel, the blur panel and the bottom editor bar are all
 * hidden.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay;

import android.view.View;

class StickerClickListener implements com.talsanor.MagicPictureEffects.MagicOverlay.adapter.ThumbnailClickListener {
	final Activity_Main_Editor editor;

	StickerClickListener(Activity_Main_Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public void onItemClick(View view, String path) {
		if (editor.textEditorPanel.getVisibility() == View.GONE
				&& editor.blurPanel.getVisibility() == View.GONE
				&& editor.bottomEditorBar.getVisibility() == View.GONE) {
			// The checks run in order and the first match wins; a path with none of the five
			// markers is ignored.
			if (path.contains("thumb_photoframe_")) {
				editor.thumbPrefix = path;
				editor.frameView.setTag("0");
				editor.applyFilters();
			} else if (path.contains("photo_border_")) {
				editor.setFrameImage(path);
			} else if (path.contains("frame_sticker_")) {
				editor.addFrameSticker(path);
			} else if (path.contains("sticker_type_text_")) {
				editor.addStickerFromAsset(path);
			} else if (path.contains("magic_sticker_")) {
				editor.addFrameSticker(path);
			}
		}
	}

}
