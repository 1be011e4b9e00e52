/*
 * Shows Category rows with a tick or untick drawable that follows each category's selected flag. A
 * tap flips the flag on the Category object itself, which lives in the list passed to setItems,
 * and rebinds only that row so its tick changes. Because the flag is kept in the model rather than
 * the view, recycled rows show the right tick when they are bound again.
 */
package com.seltavik.ld.dict.archit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.model.Category;
import com.seltavik.ld.dict.archit.viewmodel.ListViewModel;
import com.seltavik.ld.dict.binding.ListItemVmBinding;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Selectable category rows of ListViewModel: a tap flips that category's selected flag and its
 * tick. Select-all goes through the view model.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
    private final int layoutId;
    private List<Category> items = new ArrayList<>();

    public ListAdapter(int layoutId, ListViewModel viewModel) {
        this.layoutId = layoutId;
    }

    /**
     * Keeps the caller's list itself, so selection changes made here are seen by whoever holds the
     * same list.
     */
    public void setItems(List<Category> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemVmBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Category category = items.get(position);
        holder.binding.label.setText(category.getName());
        // Set on every bind, so a reused row never keeps the tick of the row it showed before.
        holder.binding.tick.setImageResource(category.isSelected() ? R.drawable.select_tick : R.drawable.select_untick);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                items.get(pos).setSelected(!items.get(pos).isSelected());
                // Rebinding just this row redraws the tick without refreshing the whole list.
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemVmBinding binding;

        ViewHolder(ListItemVmBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
