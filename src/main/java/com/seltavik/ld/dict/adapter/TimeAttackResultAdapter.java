/*
 * Lists the words of a finished quiz, each row built from the word id alone. DataRepository
 * supplies the word text and either the blurred-quiz or the plain image name, chosen by quizTypes
 * at the same position, and the image is loaded through NavigationDrawerActivity.loadDbImage. The
 * wrong mark shows when the id is in wrongIds, which subclasses such as SuddenDeathResultAdapter
 * fill in their own way.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavik.ld.dict.activity.NavigationDrawerActivity;
import com.seltavik.ld.dict.util.DataRepository;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * One row per asked word: its quiz image (type 0 the blurred-quiz image, 1 the plain one), its
 * name, and the wrong mark when the word is among wrongIds.
 */
public class TimeAttackResultAdapter extends BaseAdapter {
    /** Same image server the quizzes load from; cached copies in the content dir come first. */
    private static final String IMAGE_BASE_URL = "https://storage.googleapis.com/quiz-images-bucket/";

    private final Context context;
    private final ArrayList<Integer> wordIds;
    private final ArrayList<Integer> quizTypes;
    private final ArrayList<Integer> wrongIds;

    public TimeAttackResultAdapter(Context context, ArrayList<Integer> wordIds, ArrayList<Integer> quizTypes,
                                   ArrayList<Integer> wrongIds) {
        this.context = context;
        this.wordIds = wordIds;
        this.quizTypes = quizTypes;
        this.wrongIds = wrongIds;
    }

    @Override
    public int getCount() {
        return wordIds.size();
    }

    @Override
    public Object getItem(int position) {
        return wordIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The word id doubles as the row id.
        return wordIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_quiz_result, parent, false);
        }
        int wordId = wordIds.get(position);
        DataRepository repository = DataRepository.getInstance();
        // Only an explicit type 0 picks the blurred image; a null or shorter quizTypes list, or
        // any other type, falls back to the plain image.
        boolean blurred = quizTypes != null && position < quizTypes.size() && quizTypes.get(position) == 0;
        String imageName = blurred ? repository.getBlurQuizImageName(wordId) : repository.getImageName(wordId);
        ImageView image = convertView.findViewById(R.id.resultImage);
        // The placeholder replaces a reused row's picture until the load finishes.
        image.setImageResource(R.drawable.default_image);
        NavigationDrawerActivity.loadDbImage(context, IMAGE_BASE_URL, imageName, image);
        ((TextView) convertView.findViewById(R.id.resultName)).setText(repository.getWord(wordId));
        ImageView mark = convertView.findViewById(R.id.resultMark);
        // contains compares boxed ids by value, so the word is marked wherever its id sits in
        // wrongIds.
        if (wrongIds.contains(wordId)) {
            mark.setImageResource(R.drawable.wrong);
            mark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so names line up in rows with and
            // without a mark.
            mark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
