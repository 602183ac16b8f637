/*
 * Holds the row's image view, found once per holder by the itemImgSticker id in item_gallery,
 * where ThumbnailAdapter sets each loaded bitmap.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;

public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public ThumbnailViewHolder(View view) {

        super(view);
        this.image = view.findViewById(R.id.itemImgSticker);
    }
}
