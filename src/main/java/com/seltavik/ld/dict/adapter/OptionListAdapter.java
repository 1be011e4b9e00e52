/*
 * Lists plain option strings in a ListView using row_text_item, recycling rows and resetting only
 * their text.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * One row per option of a dialog list.
 */
public class OptionListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<String> items;

    public OptionListAdapter(Context context, ArrayList<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Options are bare strings with no id, so the position stands in as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_text_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.itemText)).setText(items.get(position));
        return convertView;
    }
}
