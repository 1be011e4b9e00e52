/*
 * Lists topic names, reusing OptionListAdapter's rows and behaviour unchanged.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * One row per topic name, shown as OptionListAdapter shows its options.
 */
public class TopicsListAdapter extends OptionListAdapter {

    /**
     * Passes the names straight through; this class adds no behaviour of its own.
     */
    public TopicsListAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }
}
