/*
 * Lists the results of a rapid-fire round from three parallel lists, where index i of questions,
 * userAnswers and rightAnswers describes the same attempt. Each row shows the question and both
 * answers with fixed labels, with a wrong mark only when the answers differ.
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
 * Rapid-fire attempts: the question, the user's answer and the right one, with the wrong mark
 * when they differ. The three lists are in step.
 */
public class RapidFireResultAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<String> questions;
    private final ArrayList<String> userAnswers;
    private final ArrayList<String> rightAnswers;

    public RapidFireResultAdapter(Context context, ArrayList<String> questions, ArrayList<String> userAnswers,
                                  ArrayList<String> rightAnswers) {
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
        this.userAnswers = userAnswers;
        this.rightAnswers = rightAnswers;
    }

    @Override
    public int getCount() {
        // Using the shortest of the three sizes keeps getView from reading past the end of any
        // list; sizes 10, 9 and 10 show 9 rows.
        return Math.min(questions.size(), Math.min(userAnswers.size(), rightAnswers.size()));
    }

    @Override
    public Object getItem(int position) {
        // The row item is the question; the answers are reached only through getView.
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_rapid_fire_result, parent, false);
        }
        String answer = userAnswers.get(position);
        String right = rightAnswers.get(position);
        ((TextView) convertView.findViewById(R.id.rapidQuestion)).setText(questions.get(position));
        ((TextView) convertView.findViewById(R.id.rapidUserAnswer)).setText("Your answer: " + answer);
        ((TextView) convertView.findViewById(R.id.rapidRightAnswer)).setText("Right answer: " + right);
        ImageView mark = convertView.findViewById(R.id.rapidMark);
        // Answers are compared ignoring case, so 'Lion' against 'lion' counts as right.
        if (answer.equalsIgnoreCase(right)) {
            // INVISIBLE rather than GONE keeps the mark's space in the layout. The image is set
            // again in the else branch because a recycled row may have hidden it.
            mark.setVisibility(View.INVISIBLE);
        } else {
            mark.setImageResource(R.drawable.wrong);
            mark.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
