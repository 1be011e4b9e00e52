/*
 * Lists quiz names in a choice dialog using data-bound rows, each ticked when its name equals the
 * selected name given at construction. The binding is kept in the row's tag, so recycled rows skip
 * inflating and lookups.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.binding.QuizListItemBinding;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * Quiz names for the choice dialog; the currently selected name is ticked.
 */
public class QuizTypeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<String> quizNames;
    /**
     * Compared with equals, so case matters, and a null selected ticks no row.
     */
    private final String selected;

    public QuizTypeAdapter(Context context, ArrayList<String> quizNames, String selected) {
        this.inflater = LayoutInflater.from(context);
        this.quizNames = quizNames;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return quizNames.size();
    }

    @Override
    public Object getItem(int position) {
        return quizNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuizListItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.quiz_list_item, parent, false);
            convertView = binding.getRoot();
            // The tag carries the binding for reuse in the else branch below.
            convertView.setTag(binding);
        } else {
            binding = (QuizListItemBinding) convertView.getTag();
        }
        String name = quizNames.get(position);
        binding.name.setText(name);
        // Tick or untick is set on every bind, because a recycled row may still show the other
        // state.
        binding.tick.setImageResource(name.equals(selected) ? R.drawable.select_tick : R.drawable.select_untick);
        return convertView;
    }
}
