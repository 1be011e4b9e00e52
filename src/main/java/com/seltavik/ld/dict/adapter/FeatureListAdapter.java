/*
 * Feeds a RecyclerView with feature strings, one usp_feature_item row each. The holder caches the
 * featureText view, found once when the row is created.
 */
package com.seltavik.ld.dict.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

/**
 * One row per app feature name.
 */
public class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> features;

    public FeatureListAdapter(Context context, ArrayList<String> features) {
        this.context = context;
        this.features = features;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.usp_feature_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Sets only the text; the list is held by reference and needs a notify call after it
        // changes.
        holder.featureText.setText(features.get(position));
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView featureText;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so every later bind only sets the text.
            featureText = itemView.findViewById(R.id.featureText);
        }
    }
}
