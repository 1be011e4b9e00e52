/*
 * Binds FavoriteTerm rows for a category's term list. Each bind marks the search match in the name
 * and shows the lock icon when the user lacks pro access and the term is not free. It wires two
 * taps: the row reports its current position to TermListViewModel.onTermClicked, and the
 * contribute icon passes the bound term's name to openContribute. setItems and setHighlightText
 * only store their values; the rows change once the adapter is notified.
 */
package com.seltavik.ld.dict.archit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.prefs.AppPrefs;
import com.seltavik.ld.dict.archit.viewmodel.TermListViewModel;
import com.seltavik.ld.dict.binding.ListOfTermItemsBinding;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Term rows of a category. Locked terms (not free, no pro access) show the lock icon; a search
 * marks the word start that matches the query. Taps go to the view model.
 */
public class TermAdapter extends RecyclerView.Adapter<TermAdapter.ViewHolder> {
    private final int layoutId;
    private final TermListViewModel viewModel;
    private List<FavoriteTerm> items = new ArrayList<>();
    /**
     * Kept trimmed and lower-case by setHighlightText so matching ignores case and outer spaces.
     */
    private String highlightText = "";
    /**
     * Turns marking on or off without clearing the stored query.
     */
    private boolean highlight = false;

    public TermAdapter(int layoutId, TermListViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    public void setItems(List<FavoriteTerm> items) {
        this.items = items;
    }

    public void setHighlightText(String text, boolean highlight) {
        // Null becomes an empty query, which marks nothing.
        this.highlightText = text == null ? "" : text.trim().toLowerCase();
        this.highlight = highlight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListOfTermItemsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FavoriteTerm term = items.get(position);
        Context context = holder.itemView.getContext();
        holder.binding.termName.setText(markMatch(context, term.getName()));
        // Pro access is the pro flag or a rewarded unlock that has not yet expired, as on click.
        boolean pro = AppPrefs.isAdFree(context) || System.currentTimeMillis() <= AppPrefs.getProExpiryTime(context);
        // Any isFree other than 1 counts as locked; the check runs at bind time, so an unlock that
        // expires shows as locked only on the next bind.
        holder.binding.lockIcon.setVisibility(!pro && term.getIsFree() != 1 ? View.VISIBLE : View.GONE);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onTermClicked(v, holder.getAdapterPosition());
            }
        });
        holder.binding.contributeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the term captured at bind time, not the row's current position.
                viewModel.openContribute(v, term.getName());
            }
        });
    }

    private CharSequence markMatch(Context context, String name) {
        // Returns the plain name when marking is off, the query is empty or the name is null.
        if (!highlight || highlightText.length() == 0 || name == null) return name;
        // Prefixing a space lets the search find the query at the name's start or after any space,
        // and the hit index is then the match's start in name: for "Snow Leopard" and query "leo",
        // " snow leopard" gives 5, so "Leo" from 5 to 8 is marked.
        int start = (" " + name.toLowerCase()).indexOf(" " + highlightText);
        // A query that starts no word, such as "opard" here, leaves the name unmarked.
        if (start < 0) return name;
        SpannableString span = new SpannableString(name);
        int end = start + highlightText.length();
        // The same range gets both bold and the header colour.
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.headerColor)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListOfTermItemsBinding binding;

        ViewHolder(ListOfTermItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
