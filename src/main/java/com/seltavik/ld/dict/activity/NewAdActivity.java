/*
 * Shows the techad layout as a plain Activity without the navigation drawer. The close button only
 * finishes it; the visit button hands a fixed web address to AppHelper.openUrl and then finishes.
 * Opening and leaving the page are reported to AppHelper.
 */
package com.seltavik.ld.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.TechAdBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class NewAdActivity extends Activity {
	private TechAdBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}
		binding = DataBindingUtil.setContentView(this, R.layout.techad_layout);
		binding.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		binding.visitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page closes right after the address is handed to AppHelper.openUrl, just as
				// it does with the close button.
				AppHelper.openUrl(NewAdActivity.this, "http://www.partner-event.example");

				finish();
			}
		});
	}

	@Override
	protected void onStart(){
		// Tracking failures are only printed, so super.onStart() is still reached.
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Ad Page");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		try{
			AppHelper.getInstance(this).endScreen("Ad Page");
			AppHelper.getInstance(this).onActivityStop(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
}
