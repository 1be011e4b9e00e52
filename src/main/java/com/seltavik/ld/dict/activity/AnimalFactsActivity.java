/*
 * Shows one animal fact at a time from the list that UspMasterDao.listDetails returns for the
 * "animalid" extra, starting at the "pos" extra. The position field is shared state: the next and
 * previous handlers change it, then call showFact, which reads the fact at that index into the
 * title, name and detail views. Button visibility keeps position in range, hiding previous at
 * index 0 and next at the last index. onStart and onStop report the screen to AppHelper.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.model.AnimalFact;
import com.seltavik.ld.dict.util.AppHelper;
import com.seltavik.ld.dict.util.UspMasterDao;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class AnimalFactsActivity extends NavigationDrawerActivity {

	private TextView animalNameView, animalDetailView, nextButton,
			previousButton;

	private ArrayList<AnimalFact> facts;

	private SharedPreferences preferences;
	private int animalId = 0;
	/**
	 * Index into facts of the fact on screen; after onCreate only the two click handlers change
	 * it.
	 */
	private int position = 0;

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

		setContentView(R.layout.activity_animal_fact);
		animalNameView = findViewById(R.id.animalName);
		animalDetailView = findViewById(R.id.animalDetail);
		animalDetailView.setMovementMethod(new ScrollingMovementMethod());
		nextButton = findViewById(R.id.next);
		previousButton = findViewById(R.id.previous);

		preferences = getSharedPreferences("myPref", MODE_PRIVATE);
		
		Intent intent = getIntent();
		animalId = intent.getIntExtra("animalid", 0);
		position = intent.getIntExtra("pos", 0);

		// position is used as an index into this list, so it must be a valid index here or showFact()
		// throws.
		facts = UspMasterDao.getInstance().listDetails(animalId);

		// Hide the buttons that would step out of range; with a single fact both are hidden, since
		// 0 is both the first and the last index.
		if (position == 0) {
			previousButton.setVisibility(View.INVISIBLE);
		}

		if (facts.size() == position + 1) {
			nextButton.setVisibility(View.INVISIBLE);
		}
		retryFlag= false;
		visibleFlag = false;
		setupBannerAd(AnimalFactsActivity.this, R.id.adViewLayout, R.id.adView);

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Relies on next being shown only while position + 1 < facts.size(); e.g. with 3
				// facts, from 1 it moves to 2 and next is then hidden.
				position++;
				showFact();
				previousButton.setVisibility(View.VISIBLE);
				if (facts.size() == position + 1) {
					nextButton.setVisibility(View.INVISIBLE);
				}
			}
		});

		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				position--;
				showFact();
				// Stepping back always leaves the fact just left as a later one, so next is shown
				// again.
				nextButton.setVisibility(View.VISIBLE);

				if (position == 0) {
					previousButton.setVisibility(View.INVISIBLE);
				}

			}
		});
		showFact();
	}

	/**
	 * Renders the fact at position into the toolbar title, name and detail views.
	 */
	private void showFact() {
		setupNavigation(
				"Animal Facts: " + facts.get(position).getName(),
				null, null, true);
		animalNameView.setText(facts.get(position).getName());
		String detail = facts.get(position).getDetail();
		// The regex \n matches each line break, so every newline becomes two, e.g. "A\nB" shows as
		// "A", a blank line, then "B".
		detail = detail.replaceAll("\\n", "\n\n");
		animalDetailView.setText(detail);
		// Without this the new fact would open at the scroll offset left by the previous one.
		animalDetailView.scrollTo(0, 0);
	}

	@Override
	protected void onStart() {
		// Tracking failures are printed and ignored so super.onStart still runs.
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Animal Facts Page");
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onStart();
	}

	@Override
	protected void onStop() {
		try {
			AppHelper.getInstance(this).endScreen("Animal Facts Page");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onStop();
	}
}
