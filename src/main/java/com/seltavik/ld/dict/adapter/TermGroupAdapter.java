/*
 * Feeds an ExpandableListView with one group per title and exactly one child per group, the value
 * at the same index, so values must be at least as long as titles. Group and child views are
 * inflated through data binding, and the binding object is kept in the view's tag, so a reused
 * convertView is rebound without new lookups. Child text passes through displayText, which turns
 * list-shaped values into one line per entry.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.binding.TermDetailChildViewBinding;
import com.seltavik.ld.dict.binding.TermDetailGroupViewBinding;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * A term's fields: each title is a group with its value as the one child. A value holding "_" is a
 * list ("Lion_a#@#Tiger_b"); it shows one line per entry, the text before its "_".
 */
public class TermGroupAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<String> titles;
    private final ArrayList<String> values;

    public TermGroupAdapter(Context context, ArrayList<String> titles, ArrayList<String> values) {
        this.inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.values = values;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every title has exactly one value, so every group has one child.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return values.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TermDetailGroupViewBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.term_detail_group_view, parent, false);
            convertView = binding.getRoot();
            // The tag carries the binding, read back when this view is handed in again for reuse.
            convertView.setTag(binding);
        } else {
            binding = (TermDetailGroupViewBinding) convertView.getTag();
        }
        binding.titleText.setText(titles.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        TermDetailChildViewBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.term_detail_child_view, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (TermDetailChildViewBinding) convertView.getTag();
        }
        // Values are looked up by group index only, since each group has a single child.
        binding.valueText.setText(displayText(values.get(groupPosition)));
        return convertView;
    }

    /**
     * A value with no "_" is returned as is, even when it holds "#@#". Otherwise it is split on
     * "#@#" and each entry is cut at its first "_": "Lion_a#@#Tiger_b" gives "Lion" and "Tiger" on
     * two lines, and "Lion_a#@#Bear" keeps "Bear" whole.
     */
    private static String displayText(String value) {
        if (value == null || !value.contains("_")) return value;
        StringBuilder lines = new StringBuilder();
        for (String entry : value.split("#@#")) {
            // A newline goes before every entry but the first, so the text has no trailing line
            // break.
            if (lines.length() > 0) lines.append("\n");
            lines.append(entry.contains("_") ? entry.substring(0, entry.indexOf("_")) : entry);
        }
        return lines.toString();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
