/*
 * Lists Category names for browsing and reports taps to CategoriesViewModel by position. It reuses
 * the quiz-list row binding, inflated from the layout id given at construction, and hides that
 * row's tick, since nothing is selected here. setItems only replaces the list reference, so the
 * caller notifies the adapter after changing it.
 */
package com.seltavik.ld.dict.archit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.model.Category;
import com.seltavik.ld.dict.archit.viewmodel.CategoriesViewModel;
import com.seltavik.ld.dict.binding.QuizListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Category names to browse (no tick); a tap goes to the view model.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    private final int layoutId;
    private final CategoriesViewModel viewModel;
    private List<Category> items = new ArrayList<>();

    public CategoriesAdapter(int layoutId, CategoriesViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    public void setItems(List<Category> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QuizListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        // Hidden once per holder at creation; binding never shows it again, so reused rows keep it
        // hidden.
        binding.tick.setVisibility(View.GONE);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.name.setText(items.get(position).getName());
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read at tap time, so the view model indexes the
                // list as it is now.
                viewModel.onCategoryClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null items count as an empty list.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final QuizListItemBinding binding;

        ViewHolder(QuizListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
