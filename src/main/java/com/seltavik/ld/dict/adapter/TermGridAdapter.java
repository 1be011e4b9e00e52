/*
 * Binds a list of ImageItem terms into RecyclerView grid cells. onCreateViewHolder inflates
 * row_term_grid and the ViewHolder caches its image and name views. onBindViewHolder sets the
 * name, resets the image to the default, then asks NavigationDrawerActivity.loadDbImage to fill it
 * from IMAGE_BASE_URL and the item's image name. Taps report the cell's current adapter position
 * to the listener given at construction.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.listener.OnItemClickListener;
import com.seltavik.ld.dict.model.ImageItem;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Grid cells of a data set's terms (image and name); a tap goes to the listener with the position.
 */
public class TermGridAdapter extends RecyclerView.Adapter<TermGridAdapter.ViewHolder> {
    /** The image server the data-set detail page loads from; cached copies come first. */
    private static final String IMAGE_BASE_URL = "https://storage.googleapis.com/example-bucket/";

    private final Context context;
    private final ArrayList<ImageItem> items;
    private final OnItemClickListener listener;

    public TermGridAdapter(Context context, ArrayList<ImageItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_term_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageItem item = items.get(position);
        holder.name.setText(item.getTermName());
        // Reset first so a recycled cell never shows the previous term's picture while the new one
        // loads.
        holder.image.setImageResource(R.drawable.default_image);
        NavigationDrawerActivity.loadDbImage(context, IMAGE_BASE_URL, item.getImage(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so it follows rows that
                // moved since binding.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two views once per cell so rebinding avoids repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gridImage);
            name = itemView.findViewById(R.id.gridName);
        }
    }
}
