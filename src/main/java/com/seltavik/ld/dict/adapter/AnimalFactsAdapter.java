/*
 * Adapts a list of AnimalFact to a ListView, with one row_text_item per fact showing its name. The
 * list is held by reference, so after changing it the caller must notify the adapter.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavik.ld.dict.model.AnimalFact;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * One row per fact summary, showing its name.
 */
public class AnimalFactsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<AnimalFact> facts;

    public AnimalFactsAdapter(Context context, ArrayList<AnimalFact> facts) {
        this.inflater = LayoutInflater.from(context);
        this.facts = facts;
    }

    @Override
    public int getCount() {
        return facts.size();
    }

    @Override
    public Object getItem(int position) {
        return facts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the fact's own id rather than its position, so an id stays with its
        // fact if the list is reordered.
        return facts.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is none to recycle; a recycled row just gets its
        // text reset.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_text_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.itemText)).setText(facts.get(position).getName());
        return convertView;
    }
}
