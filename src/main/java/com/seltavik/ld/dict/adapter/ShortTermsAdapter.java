/*
 * Fills a list of short-fact rows from two parallel lists. getView inflates or reuses a
 * row_short_term view, sets the heading at the position, and looks up the drawable whose name sits
 * at the same index of drawableNames. The heading list sets the row count; drawableNames may be
 * null or shorter, and any position it does not cover gets no icon.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Short facts of a term: each heading with the drawable named beside it (no icon when the name is
 * not a drawable of the app).
 */
public class ShortTermsAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> headings;
    /**
     * Indexed like headings; a null list, a shorter list or an empty name at a position all mean
     * no icon there.
     */
    private final ArrayList<String> drawableNames;

    public ShortTermsAdapter(Context context, ArrayList<String> headings, ArrayList<String> drawableNames) {
        this.context = context;
        this.headings = headings;
        this.drawableNames = drawableNames;
    }

    @Override
    public int getCount() {
        return headings.size();
    }

    @Override
    public Object getItem(int position) {
        return headings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_short_term, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.shortTermText)).setText(headings.get(position));
        String name = drawableNames != null && position < drawableNames.size() ? drawableNames.get(position) : null;
        // getIdentifier returns 0 when the app has no drawable of that name, and null or empty
        // names skip the lookup and also give 0, so 0 always means no icon.
        int iconId = name == null || name.length() == 0 ? 0
                : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        ImageView icon = convertView.findViewById(R.id.shortTermIcon);
        // Resource 0 clears any image left by a reused row, and GONE then drops the icon's space
        // from the row.
        icon.setImageResource(iconId);
        icon.setVisibility(iconId != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
