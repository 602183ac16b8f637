/*
 * Holds the row's swatch image view, found once per holder by its itemImgColor id, so ColorAdapter
 * can set its background on each bind.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;

public class ColorViewHolder extends RecyclerView.ViewHolder {

    public ImageView swatch;

    public ColorViewHolder(View view) {

        super(view);
        this.swatch = view.findViewById(R.id.itemImgColor);
    }
}
