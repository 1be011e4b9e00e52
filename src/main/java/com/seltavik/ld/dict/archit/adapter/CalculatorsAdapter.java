/*
 * Shows calculator titles in a RecyclerView and hands taps to CalculatorsListViewModel. Rows are
 * inflated through data binding from the layout id given at construction, so that layout must bind
 * to CalcListItemBinding. Each bind sets the title and a click listener that reports the row's
 * current position.
 */
package com.seltavik.ld.dict.archit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.viewmodel.CalculatorsListViewModel;
import com.seltavik.ld.dict.binding.CalcListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Calculator titles; a tap goes to the view model with the position.
 */
public class CalculatorsAdapter extends RecyclerView.Adapter<CalculatorsAdapter.ViewHolder> {
    private final int layoutId;
    private final CalculatorsListViewModel viewModel;
    private List<String> items = new ArrayList<>();

    public CalculatorsAdapter(int layoutId, CalculatorsListViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for the rows to change.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CalcListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.title.setText(items.get(position));
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so the view model gets the row's present position even after
                // items moved.
                viewModel.onCalculatorClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list set through setItems shows as zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CalcListItemBinding binding;

        ViewHolder(CalcListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
