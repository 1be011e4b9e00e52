/*
 * Shows sudden-death results with the time-attack rows, passing only the last asked word as the
 * wrong one.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Sudden-death attempts: a game ends on its first miss, so the last word asked is the wrong one.
 */
public class SuddenDeathResultAdapter extends TimeAttackResultAdapter {

    public SuddenDeathResultAdapter(Context context, ArrayList<Integer> wordIds, ArrayList<Integer> quizTypes) {
        super(context, wordIds, quizTypes, lastOf(wordIds));
    }

    /**
     * Static because it runs before the super constructor; [4, 9, 12] gives [12], and an empty
     * list gives an empty one, so no row is marked.
     */
    private static ArrayList<Integer> lastOf(ArrayList<Integer> wordIds) {
        ArrayList<Integer> last = new ArrayList<>();
        if (!wordIds.isEmpty()) last.add(wordIds.get(wordIds.size() - 1));
        return last;
    }
}
