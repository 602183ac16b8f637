/*
 * Shows one color swatch per color string in a RecyclerView and reports taps through a
 * ColorClickListener. Each bound row is tagged with its color string. The adapter is the click
 * listener of every row it inflates, so onClick reads that tag back and passes it on.
 */
package com.talsanor.MagicPictureEffects.MagicOverlay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsanor.MagicPictureEffects.MagicOverlay.R;
import com.talsanor.MagicPictureEffects.MagicOverlay.ui.util.SolidColorDrawable;

public class ColorAdapter extends RecyclerView.Adapter <ColorViewHolder>
        implements View.OnClickListener {

    private String[] colors;
    private Context context;
    private ColorClickListener clickListener = null;

    public ColorAdapter(String[] colors, Context context) {

        this.colors = colors;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return colors.length;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColorHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        bindColorView(holder, position);
    }

    public void setOnItemClickListener(ColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Binds the data to the ColorViewHolder
    public void bindColorView(ColorViewHolder holder, int position) {

        // setBackgroundDrawable is used below API 16 (Jelly Bean), where setBackground does not
        // exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. For
            // example, "#FF0000" becomes opaque red.
            holder.swatch.setBackgroundDrawable(new SolidColorDrawable(Color.parseColor(colors[position])));
        } else {
            holder.swatch.setBackground(new SolidColorDrawable(Color.parseColor(colors[position])));
        }

        // The tag carries the color string to onClick, so a tap needs no position lookup. It is
        // rewritten on every bind because holders are recycled.
        holder.itemView.setTag(colors[position]);
    }

    // Creates a new ColorViewHolder.
    public ColorViewHolder createColorHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        ColorViewHolder holder = new ColorViewHolder(view);
        // One adapter instance handles clicks for all rows; which row was tapped is known only
        // from the view's tag.
        view.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onClick(View view) {

        // Taps are ignored until setOnItemClickListener has been given a listener, or after it has
        // been given null.
        if (clickListener != null) {
            clickListener.onItemClick(view, (String) view.getTag());
        }
    }
}
