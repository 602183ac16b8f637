/*
 * Holds the row's text view, found once per holder by its itemTxtColor id, which FontAdapter shows
 * in the chosen typeface.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;

public class FontViewHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public FontViewHolder(View view) {

        super(view);
        this.label = view.findViewById(R.id.itemTxtColor);
    }
}
