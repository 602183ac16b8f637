/*
 * Callback that ThumbnailAdapter calls with the tapped row and its asset path.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.view.View;

public interface ThumbnailClickListener {

    void onItemClick(View itemView, String overlayPath);
}
