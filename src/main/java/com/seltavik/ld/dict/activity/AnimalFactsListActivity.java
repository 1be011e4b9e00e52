/*
 * Lists fact summaries from UspMasterDao.listSummaries and opens AnimalFactsActivity for a tapped
 * row. Each creation adds one to "for_feature_interstitial_counter" in the "myPref" preferences,
 * and the back press reads that counter with the "ispremium" flag to choose between leaving
 * plainly and trying an interstitial ad. A shown ad resets the counter to 0 and finishes when
 * closed; a failed attempt increments the counter and finishes at once. onStart and onStop report
 * the screen to AppHelper.
 */
package com.seltavik.ld.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltavik.ld.dict.adapter.AnimalFactsAdapter;
import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.listener.AdCloseListener;
import com.seltavik.ld.dict.model.AnimalFact;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.UspMasterDao;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class AnimalFactsListActivity extends NavigationDrawerActivity {

	private ListView factListView;
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	private ArrayList<AnimalFact> facts;

	private String pendingTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();

		// Splash screen has not run in this process
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}

		setContentView(R.layout.activity_animal_facts_list);
		factListView = findViewById(R.id.nutritionList);

		preferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
		// This one editor is kept for the later writes in onBackPressed.
		preferencesEditor = preferences.edit();

		// A missing key counts as 0, so the first creation stores 1.
		preferencesEditor.putInt("for_feature_interstitial_counter",
				(preferences.getInt("for_feature_interstitial_counter", 0)) + 1);
		preferencesEditor.apply();

		setupNavigation(getString(R.string.quick_guide_text), null,
				null, true);
		retryFlag= false;
		facts = UspMasterDao.getInstance().listSummaries();
		factListView.setAdapter(new AnimalFactsAdapter(
				AnimalFactsListActivity.this, facts));
		setupBannerAd(AnimalFactsListActivity.this, R.id.adViewLayout, R.id.adView);
		
		factListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				Intent intent = new Intent(AnimalFactsListActivity.this,
						AnimalFactsActivity.class);
				// The row index also becomes the starting index on the detail screen, which
				// indexes the list from listDetails(id) with it, so that list needs more than pos
				// entries.
				intent.putExtra("animalid", facts.get(pos).getId());
				intent.putExtra("pos", pos);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Show an interstitial on exit for non-premium users after repeated visits
		if (!preferences.getBoolean("ispremium", false)
				&& preferences.getInt("for_feature_interstitial_counter", 0) >= 2) {
			// A true result leaves finishing to onAdClosed, and the counter goes back to 0.
			if(showInterstitialAd(new AdCloseListener() {
				
				@Override
				public void onAdClosed(boolean isAdShown) {
					AnimalFactsListActivity.this.finish();
					
				}
			})){
			preferencesEditor.putInt("for_feature_interstitial_counter", 0);
			// commit writes synchronously, unlike the apply in onCreate.
			preferencesEditor.commit();
			}else{
				// No ad was shown: the counter stays at or above 2 so the next exit tries again,
				// and the screen closes at once.
				preferencesEditor.putInt("for_feature_interstitial_counter",
						preferences.getInt("for_feature_interstitial_counter",
								0) + 1);
				preferencesEditor.commit();
				finish();
			}
		}else{
		// Premium users, or a counter below 2, get default back handling.
		super.onBackPressed();
		}
	}

	@Override
	protected void onStart() {
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Animal Facts List Page", "onStart");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Mirrors onStart: failures are printed and super.onStop still runs.
		try {
			AppHelper.getInstance(this).endScreen("Animal Facts List Page");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	
}
