/*
 * Holds the row's image view, found once per holder by the itemImgSticker id in the item_gallery
 * layout, so StickerAdapter can size and color it.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public StickerViewHolder(View view) {

        super(view);
        this.image = view.findViewById(R.id.itemImgSticker);
    }
}
