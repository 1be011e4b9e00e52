/*
 * Binds search results to small_term_list_item rows in a RecyclerView, sharing the row layout with
 * favorites but hiding the delete icon. A tap reports the holder's current adapter position to the
 * OnItemClickListener. In SearchActivity that position indexes the same list kept there as
 * results.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.binding.SmallTermListItemBinding;
import com.seltavik.ld.dict.listener.OnItemClickListener;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Search results as term rows (no delete icon); a tap goes to the listener with the position.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<FavoriteTerm> terms;
    private final OnItemClickListener listener;

    public SearchAdapter(Context context, ArrayList<FavoriteTerm> terms, OnItemClickListener listener) {
        this.context = context;
        this.terms = terms;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SmallTermListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.small_term_list_item, parent, false);
        // Hidden once at creation; no bind makes it visible again, so recycled holders stay
        // without it.
        binding.deleteIcon.setVisibility(View.GONE);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.termName.setText(terms.get(position).getName());
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; it can be NO_POSITION (-1) while the adapter is being
                // updated.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    /**
     * Keeps the row's binding, so a bind only resets the name and the click listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SmallTermListItemBinding binding;

        ViewHolder(SmallTermListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
