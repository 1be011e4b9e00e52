/*
 * Binds saved FavoriteTerm objects to small_term_list_item rows in a RecyclerView, each row
 * showing the name and a delete icon. Both kinds of tap go to one ItemClickListener with the
 * holder's current adapter position. The list is held by reference, so removing a term and
 * notifying the adapter falls to the listener's owner.
 */
package com.seltavik.ld.dict.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.binding.SmallTermListItemBinding;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Saved terms, each with a delete icon. Taps on the row and on the icon go to the listener.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    /**
     * Both callbacks receive the tapped view and the row position at click time.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }

    private final Activity activity;
    private final ArrayList<FavoriteTerm> terms;
    private final ItemClickListener listener;

    public FavoritesAdapter(Activity activity, ArrayList<FavoriteTerm> terms, ItemClickListener listener) {
        this.activity = activity;
        this.terms = terms;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through data binding, so the holder reaches termName and deleteIcon as fields
        // rather than through findViewById.
        SmallTermListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.small_term_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.binding.termName.setText(terms.get(position).getName());
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so after inserts or
                // removals it is the row's current index. It can be RecyclerView.NO_POSITION (-1)
                // while a change is pending.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.binding.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same click-time position as the row tap; a -1 here would not index any
                // term.
                listener.onDeleteClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    /**
     * Keeps the row's binding, so binding a new position only resets the text and the listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SmallTermListItemBinding binding;

        ViewHolder(SmallTermListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
