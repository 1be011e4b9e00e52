/*
 * Shows an exit confirmation screen with a medium-rectangle AdMob ad and reports the choice to the
 * caller through the result Intent. Both buttons end in finish(), whose override always sets
 * RESULT_OK with the boolean extra is_to_app_exit, so a caller must read that extra rather than
 * the result code. Only Yes sets the extra to true.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ma.ld.dict.animal.R;

public class AppExitActivity extends Activity {
	private SharedPreferences prefs;
	private LinearLayout adViewLayout;
	private boolean isExitConfirmed;

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_app_exit);

		prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);

		TextView exitTitleText = findViewById(R.id.exitTitle);
		exitTitleText.setText("Exit");

		TextView exitContentText = findViewById(R.id.exitMsg);
		exitContentText.setText(getResources().getString(R.string.exit_app_msg));

		Button exitYes = findViewById(R.id.exitYes);
		exitYes.setText("Yes");

		Button exitLater = findViewById(R.id.exitLater);
		exitLater.setText("Not Now");

		RelativeLayout mainParent = findViewById(R.id.main_parent_layout);

		exitYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isExitConfirmed = true;
				finish();
			}
		});

		exitLater.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(); // later
			}
		});

		loadAd();
	}

	/**
	 * Builds and requests the ad only for non-premium users. The ad container wraps its content
	 * when an ad loads and collapses to zero height when the ad fails, when the user is premium or
	 * when any exception is thrown during the request.
	 */
	public void loadAd() {
		try {
			adViewLayout = findViewById(R.id.adViewLayout);
			if (prefs != null && !prefs.getBoolean("ispremium", false)) {
				adViewLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
				adViewLayout.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
				adViewLayout.removeAllViews();
				adView = new AdView(this);
				adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				adView.setAdUnitId(getString(R.string.adUnitBannerId));
				adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				adViewLayout.addView(adView);

				try {
					AdRequest.Builder builder = new AdRequest.Builder();
					// The "npa" extra set to "1" asks AdMob for non-personalized ads when the user
					// has opted into them.
					if (prefs.getBoolean("is_ad_non_personalized", false)) {
						Bundle extras = new Bundle();
						extras.putString("npa", "1");
						builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
					}
					adView.loadAd(builder.build());
					adView.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							adViewLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
							adViewLayout.requestLayout();
							adView.requestLayout();
						}

						@Override
						public void onAdFailedToLoad(int i) {
							adViewLayout.getLayoutParams().height = 0;
							adViewLayout.requestLayout();
							super.onAdFailedToLoad(i);
						}
					});
				} catch (Exception e) {
					if (adViewLayout != null) {
						adViewLayout.getLayoutParams().height = 0;
						adViewLayout.requestLayout();
					}
					e.printStackTrace();
				}
			} else {
				adViewLayout.getLayoutParams().height = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		// Every exit path goes through here, so the caller always gets a result carrying the
		// confirmation flag.
		Intent intent = new Intent();
		intent.putExtra("is_to_app_exit", isExitConfirmed);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Back does nothing until Yes has set the flag, so the dialog can only be left through its
		// two buttons.
		if (isExitConfirmed)
			super.onBackPressed();
	}

}
