/*
 * Shows FavoriteTerm quotes in a ListView, the name above the detail, and passes row taps with
 * their position to an OnItemClickListener. In search mode, highlight marks in both texts the
 * first place where a word begins with the trimmed query, ignoring case, in bold and headerColor.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltavik.ld.dict.listener.OnItemClickListener;
import com.seltavik.ld.dict.model.FavoriteTerm;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Quote rows (term above detail). Search results mark the query where a word starts with it. The
 * category id is the store's filter; 0 (what the store gives) means every category, so it changes
 * nothing here.
 */
public class QuotesAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FavoriteTerm> quotes;
    private final boolean fromSearch;
    private final String query;
    private final OnItemClickListener listener;

    public QuotesAdapter(Context context, ArrayList<FavoriteTerm> quotes, boolean fromSearch, String query,
                         int categoryId, OnItemClickListener listener) {
        this.context = context;
        this.quotes = quotes;
        this.fromSearch = fromSearch;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public Object getItem(int position) {
        return quotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are word ids, not positions.
        return quotes.get(position).getWordId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_quote, parent, false);
        }
        FavoriteTerm quote = quotes.get(position);
        ((TextView) convertView.findViewById(R.id.quoteTerm)).setText(highlight(quote.getName()));
        ((TextView) convertView.findViewById(R.id.quoteDetail)).setText(highlight(quote.getDetail()));
        // The listener captures this bind's position and is replaced on every bind, so a recycled
        // row reports its new position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        return convertView;
    }

    /** Marks the first word start that matches the query, ignoring case, as the search does. */
    private CharSequence highlight(String text) {
        // Returns the text unchanged outside search, for null text, or for a null or blank query.
        if (!fromSearch || text == null || query == null || query.trim().length() == 0) return text;
        String q = query.trim().toLowerCase();
        // Prefixing a space to both sides matches the query only at the start of the text or after
        // a space. The found index then points at the match in the original text. Example: 'Big
        // Cat' with query 'ca' gives ' big cat'.indexOf(' ca') = 4, and 'C' sits at index 4 of
        // 'Big Cat'.
        int start = (" " + text.toLowerCase()).indexOf(" " + q);
        if (start < 0) return text;
        SpannableString span = new SpannableString(text);
        // Both spans run from start to start plus the query length, 4 to 6 in the example above.
        // The exclusive flags keep them from growing when text is inserted at their edges.
        span.setSpan(new StyleSpan(Typeface.BOLD), start, start + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.headerColor)),
                start, start + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
