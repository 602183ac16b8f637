/*
 * Callback that StickerAdapter calls with the tapped row and that row's entry string.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.view.View;

public interface StickerClickListener {

    void onItemClick(View itemView, String stickerPath);
}
