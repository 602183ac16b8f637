/*
 * Callback that ColorAdapter calls with the tapped row and its color string.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.view.View;

public interface ColorClickListener {

    void onItemClick(View itemView, String color);
}
