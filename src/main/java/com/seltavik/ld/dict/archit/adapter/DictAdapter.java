/*
 * Binds GameItem entries into game cards and reports taps to MoreGamesViewModel by position. Each
 * bind sets the name and fills the icon: Picasso loads it from the item's icon URL with the
 * default image as placeholder, and items without a URL get the default image directly. Rows come
 * from the layout id given at construction, which must bind to CardMoreGamesBinding, and setItems
 * swaps the list without notifying.
 */
package com.seltavik.ld.dict.archit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.viewmodel.MoreGamesViewModel;
import com.seltavik.ld.dict.binding.CardMoreGamesBinding;
import com.seltavik.ld.dict.d.GameItem;
import com.ma.ld.dict.animal.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Game cards (icon and name) of the more-games list; a tap goes to the view model.
 */
public class DictAdapter extends RecyclerView.Adapter<DictAdapter.ViewHolder> {
    private final int layoutId;
    private final MoreGamesViewModel viewModel;
    private List<GameItem> items = new ArrayList<>();

    public DictAdapter(int layoutId, MoreGamesViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    public void setItems(List<GameItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardMoreGamesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GameItem game = items.get(position);
        holder.binding.gameName.setText(game.getName());
        // Null and empty URLs both take the else branch, so Picasso is only asked for a non-empty
        // address.
        if (game.getIconUrl() != null && game.getIconUrl().length() > 0) {
            // The placeholder covers the icon while the download runs.
            Picasso.get().load(game.getIconUrl()).placeholder(R.drawable.default_image).into(holder.binding.gameIcon);
        } else {
            holder.binding.gameIcon.setImageResource(R.drawable.default_image);
        }
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when tapped, so the view model gets the card's present
                // index.
                viewModel.onGameClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CardMoreGamesBinding binding;

        ViewHolder(CardMoreGamesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
