/*
 * Shows a divider-separated vertical list of feature strings from DataRepository on a
 * navigation-drawer screen with a banner ad. When SplashActivity.launchState is 0, onCreate
 * restarts the app and finishes instead of building any views.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.adapter.FeatureListAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class UspFeaturesActivity extends NavigationDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();

        // The early return after finish() keeps the layout and list setup below from running on an
        // activity that is already closing.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        setContentView(R.layout.usp_common_features);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

        setupNavigation(getString(R.string.usp_features_list_title), null, null, true);

        RecyclerView recyclerView = findViewById(R.id.features_list);
        ArrayList<String> list = DataRepository.getInstance().getUspFeatures();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new FeatureListAdapter(this, list));
        // The divider orientation is read from the layout manager, so the dividers match the
        // vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation()));
    }
}
