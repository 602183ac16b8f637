/*
 * Lists font asset paths in a RecyclerView and shows each row's label in that font. Taps are
 * reported through a FontClickListener. Each row is tagged with its path while it is bound, and
 * the adapter, as every row's click listener, reads that tag back in onClick.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;

public class FontAdapter extends RecyclerView.Adapter <FontViewHolder>
        implements View.OnClickListener {

    private String[] fonts;
    private Context context;
    private FontClickListener clickListener = null;

    public FontAdapter(String[] fonts, Context context) {

        this.fonts = fonts;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return fonts.length;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFontHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        bindFontView(holder, position);
    }

    public void setOnItemClickListener(FontClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Binds the data to the FontViewHolder
    public void bindFontView(FontViewHolder holder, int position) {

        // Each entry must be a path inside the app's assets. The typeface is created again on
        // every bind, including for recycled rows.
        holder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        // The path is stored as the tag so onClick can pass it to the listener without knowing the
        // position.
        holder.itemView.setTag(fonts[position]);
    }

    // Creates a new FontViewHolder.
    public FontViewHolder createFontHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        FontViewHolder holder = new FontViewHolder(view);
        // This adapter is the click listener for every row it creates.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onClick(View view) {

        // Taps are dropped when no listener is set.
        if (clickListener != null) {
            clickListener.onItemClick(view, (String) view.getTag());
        }
    }

}
