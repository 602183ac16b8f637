/*
 * Callback that FontAdapter calls with the tapped row and its font asset path.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.view.View;

public interface FontClickListener {

    void onItemClick(View itemView, String item);
}
