/*
 * Shows Category objects in a list. Each row has the name, a tick or untick image taken from
 * isSelected, and an edit control that appears only when the adapter is editable. The category
 * list is shared with the caller, which changes selection flags on the objects and then calls
 * refresh to redraw. Tapping edit starts EditDialogActivity with the category id under catId.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavik.ld.dict.activity.EditDialogActivity;
import com.seltavik.ld.dict.archit.model.Category;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Category rows with a tick that follows each category's selected flag. When editable, a row
 * also offers renaming the category in EditDialogActivity.
 */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Category> categories;
    /**
     * Fixed at construction; decides for every row whether the edit control is shown and given a
     * listener.
     */
    private final boolean editable;

    public CategoryAdapter(Context context, ArrayList<Category> categories, boolean editable) {
        this.context = context;
        this.categories = categories;
        this.editable = editable;
    }

    /** Redraws the rows after selections changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are category ids, not positions.
        return categories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
        }
        // Final so the click listener below can capture the category bound to this row.
        final Category category = categories.get(position);
        ((TextView) convertView.findViewById(R.id.categoryName)).setText(category.getName());
        ((ImageView) convertView.findViewById(R.id.categoryTick)).setImageResource(
                category.isSelected() ? R.drawable.select_tick : R.drawable.select_untick);
        View edit = convertView.findViewById(R.id.categoryEdit);
        edit.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled row opens the category now at its
        // position, not the one it first showed.
        if (editable) {
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EditDialogActivity.class);
                    // Only the id is passed, and the activity is started from the adapter's
                    // context.
                    intent.putExtra("catId", category.getId());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
