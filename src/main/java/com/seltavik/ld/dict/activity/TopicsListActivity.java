/*
 * Lists the topics of one data set and opens a detail screen for the tapped topic. The data set
 * name and list title arrive as intent extras. Topic names feed the list adapter, while the
 * matching term id list is passed whole to FeatureDetailActivity together with the tapped
 * position.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltavik.ld.dict.adapter.TopicsListAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.DataRepository;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class TopicsListActivity extends NavigationDrawerActivity {
    private ArrayList<String> topicNames = null;
    private Intent launchIntent;
    private ListView topicsList;
    private TextView subjectNameText;
    private ArrayList<Integer> termIds;
    private String dataSetName = null;
    private String listTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            // app not initialized yet: hand over and close this activity immediately
            AppHelper.restartApp(this);
            finish();
        } else { // initialize
            setContentView(R.layout.activity_experiment_topics);
            setupBannerAd(this, R.id.adViewLayout, R.id.adView);
            launchIntent = getIntent();
            listTitle = launchIntent.getStringExtra("topics_list_title");
            dataSetName = launchIntent.getStringExtra("data_set_name_usp_list");
            setupNavigation(listTitle, null, null, true);
            subjectNameText = findViewById(R.id.subject_name);
            subjectNameText.setText(listTitle);
            // Both lists come from the same data set name, and the tapped list position is sent
            // along with termIds, so the two lists are expected to line up by index.
            topicNames = DataRepository.getInstance().getTopicNames(dataSetName);
            termIds = DataRepository.getInstance().getTopicTermIds(dataSetName);
            topicsList = findViewById(R.id.topicsList);
            topicsList.setAdapter(new TopicsListAdapter(this, topicNames));

            topicsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent detailIntent = new Intent(TopicsListActivity.this,
                            FeatureDetailActivity.class);
                    detailIntent.putExtra("fromPage", "Experiment Topic List");
                    detailIntent.putIntegerArrayListExtra(
                            "usp_detail_term_ids", termIds);
                    detailIntent.putExtra("usp_detail_term_pos", position);
                    // drop the plural ending of the list title
                    detailIntent.putExtra("usp_detail_title", listTitle.substring(0,
                            listTitle.length() - 1)
                            + " Detail");
                    detailIntent.putExtra("usp_data_set_name", dataSetName);
                    startActivity(detailIntent);
                }
            });
        }
    }

}
