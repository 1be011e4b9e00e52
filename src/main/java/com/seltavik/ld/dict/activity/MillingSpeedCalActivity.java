/*
 * Computes feed per revolution, rpm, table feed and total cutting time from five inputs. The
 * calculate handler checks the fields, parses them and passes them to computeMillingSpeed, which
 * writes all four results as float text. Reset clears both the inputs and the outputs. Entering
 * and leaving the screen are reported to AppHelper.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.MillingSpeedCalBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class MillingSpeedCalActivity extends NavigationDrawerActivity {
	private MillingSpeedCalBinding binding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}
		setContentView(R.layout.activity_milling_speed_cal);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_milling_speed_cal);
		setupBannerAd(this, R.id.adViewLayout, R.id.adView);
		setupNavigation(getIntent().getStringExtra("title"), null, null, true);
		visibleFlag = false;
		binding.calculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// All five fields must be non-blank, and none may be a lone "." (checked next),
				// before anything is parsed; Double.parseDouble would throw on a lone ".".
				if (binding.diameterEdit.getText().toString().trim().length() >0 && binding.teethEdit.getText().toString().trim().length() >0 && binding.feedPerToothEdit.getText().toString().trim().length()>0 && binding.cuttingSpeedEdit.getText().toString().trim().length()>0 && binding.lengthEdit.getText().toString().trim().length()>0) {
					if (binding.diameterEdit.getText().toString().trim().equalsIgnoreCase(".") 
							|| binding.teethEdit.getText().toString().trim().equalsIgnoreCase(".") 
							|| binding.feedPerToothEdit.getText().toString().trim().equalsIgnoreCase(".") 
							|| binding.cuttingSpeedEdit.getText().toString().trim().equalsIgnoreCase(".") 
							|| binding.lengthEdit.getText().toString().trim().equalsIgnoreCase(".")) {
						showToast("Enter appropriate value");
					}
					else {
						// The teeth value is parsed as a double and cast to int, so "4.9" counts
						// as 4. The results go straight into the output fields instead of being
						// returned.
						computeMillingSpeed(Double.parseDouble(binding.diameterEdit.getText().toString()), (int)Double.parseDouble(binding.teethEdit.getText().toString()), Double.parseDouble(binding.feedPerToothEdit.getText().toString()),Double.parseDouble(binding.cuttingSpeedEdit.getText().toString()), Double.parseDouble(binding.lengthEdit.getText().toString()));
					}
				}
				else {
					showToast("Fields cannot be left blank");
				}
			}
		});

		binding.resetButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View view) {	
				// The four output fields are cleared along with the inputs, so no result is left
				// beside empty fields.
				binding.diameterEdit.setText("");
				binding.teethEdit.setText("");
				binding.feedPerToothEdit.setText("");
				binding.cuttingSpeedEdit.setText("");
				binding.lengthEdit.setText("");
				binding.feedPerRevOutput.setText("");
				binding.rpmOutput.setText("");
				binding.tableFeedOutput.setText("");
				binding.timeOutput.setText("");
				binding.diameterEdit.requestFocus();
			}
		});

	}
	/**
	 * rpm is cuttingSpeed*12 divided by diameter*22/7, table feed is feedPerTooth*teeth*rpm, and
	 * time is length divided by table feed. Example: diameter 7, 4 teeth, feed 0.5, speed 110 and
	 * length 60 give 2.0, 60.0, 120.0 and 0.5.
	 */
	private void computeMillingSpeed(double diameter,int nTeeth,double feedPerTooth,double cuttingSpeed,double length) {
		double feedPerRev=feedPerTooth*nTeeth;
		double rpm=cuttingSpeed*12.0/(diameter*(22.0/7));
		double tableFeed=feedPerRev*rpm;
		// Double division does not throw: a zero table feed gives Infinity here, and a zero
		// diameter makes rpm and table feed Infinity and the time 0.0.
		double totalCuttingTime=length/tableFeed;
		binding.feedPerRevOutput.setText((float) feedPerRev +"");
		binding.rpmOutput.setText((float) rpm +"");
		binding.tableFeedOutput.setText((float) tableFeed +"");
		binding.timeOutput.setText((float) totalCuttingTime +"");
	}


	private void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	@Override
	protected void onStart(){
		// Tracking failures are only printed, so super.onStart() still runs after them.
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Milling Speed Calculator Page");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		try{
		AppHelper.getInstance(this).endScreen("Milling Speed Calculator Page");
		AppHelper.getInstance(this).onActivityStop(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
}
