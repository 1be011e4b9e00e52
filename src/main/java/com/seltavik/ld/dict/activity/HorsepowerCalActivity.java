/*
 * Runs two horsepower calculators on one screen, each with its own calculate and reset button. The
 * first turns a weight and a speed into horsepower; the second takes a weight and two speeds and
 * shows the change in horsepower between them. Each handler checks its text fields, parses them as
 * doubles and writes the result with " HP" appended into a scrolling answer field. Entering and
 * leaving the screen are reported to AppHelper for screen tracking.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.CalculatorBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class HorsepowerCalActivity extends NavigationDrawerActivity {
	private CalculatorBinding binding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		// While SplashActivity.launchState is still 0 the app is restarted and this screen finishes;
		// the return keeps the layout and listeners from being built.
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}
		binding = DataBindingUtil.setContentView(this, R.layout.activity_horse_power_cal);
		// ScrollingMovementMethod lets answer text that is longer than its view scroll inside it.
		binding.answerEditTxt2.setMovementMethod(new ScrollingMovementMethod());
		binding.answerEditTxt1.setMovementMethod(new ScrollingMovementMethod());
		setupBannerAd(this, R.id.adViewLayout, R.id.adView);
		setupNavigation(getIntent().getStringExtra("title"), null, null, true);
		visibleFlag = false;
		binding.calculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both fields must be non-blank after trimming; otherwise the blank-fields toast
				// is shown and nothing is parsed.
				if (binding.weightEdit.getText().toString().trim().length() >0 && binding.speedEdit.getText().toString().trim().length() >0) {
					// A lone "." passes the blank check, but Double.parseDouble throws on it, so
					// it is turned away here with its own message.
					if (binding.weightEdit.getText().toString().trim().equalsIgnoreCase(".") 
							|| binding.speedEdit.getText().toString().trim().equalsIgnoreCase(".")) {
						showToast("Enter appropriate value");
					}
					else {
						// The answer is the float text from computeHorsepower followed by " HP",
						// for example "250.0 HP".
						binding.answerEditTxt1.setText(computeHorsepower(Double.parseDouble(binding.weightEdit.getText().toString()), Double.parseDouble(binding.speedEdit.getText().toString())) +" HP");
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
				// Clearing the inputs and the answer returns the first calculator to its empty
				// state, and focus goes back to its weight field.
				binding.weightEdit.setText("");
				binding.answerEditTxt1.setText("");
				binding.speedEdit.setText("");
				binding.weightEdit.requestFocus();
			}
		});
		binding.calculateButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (binding.weightEdit1.getText().toString().trim().length() >0 
						&& binding.speedBeforeEdit.getText().toString().trim().length() >0 
						&& binding.speedAfterEdit.getText().toString().trim().length()>0) {
					if (binding.weightEdit1.getText().toString().trim().equalsIgnoreCase(".") 
							|| binding.speedBeforeEdit.getText().toString().trim().equalsIgnoreCase(".") 
							|| binding.speedAfterEdit.getText().toString().trim().equalsIgnoreCase(".")) {
						showToast("Enter appropriate value");
					}
					else {
						binding.answerEditTxt2.setText(computeHorsepowerDifference(Double.parseDouble(binding.weightEdit1.getText().toString()) ,Double.parseDouble(binding.speedBeforeEdit.getText().toString()) ,Double.parseDouble(binding.speedAfterEdit.getText().toString())) +" HP");
					}
				}
				else {
					showToast("Fields cannot be left blank");
				}
			}
		});

		binding.resetButton1.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View view) {
				binding.speedBeforeEdit.setText("");
				binding.speedAfterEdit.setText("");
				binding.answerEditTxt2.setText("");
				binding.weightEdit1.setText("");
				binding.weightEdit1.requestFocus();
			}
		});
	}

	/**
	 * Scales weight by the cube of speed over 234 cubed and returns the product as float text.
	 * Example: weight 2000 and speed 117 give (117/234)^3 = 0.125, so "250.0"; speed 0 gives
	 * "0.0".
	 */
	private String computeHorsepower(double weight,double speed) {
		double cube=Math.pow(speed, 3);
		double hpower=cube/Math.pow(234, 3);
		return ""+(float)(weight*hpower);
	}
	/**
	 * Each term comes from computeHorsepower and is parsed back from its text, so both carry float
	 * precision before the subtraction. Example: weight 2000 with speeds 117 then 234 gives 2000.0
	 * - 250.0 = "1750.0"; a lower second speed gives a negative value.
	 */
	private String computeHorsepowerDifference(double weight,double speedBefore,double speedAfter) {
		double before=Double.parseDouble(computeHorsepower(weight, speedBefore));
		double after=Double.parseDouble(computeHorsepower(weight, speedAfter));
		return  ""+(float)(after-before);
	}
	private void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	@Override
	protected void onStart(){
		// Any exception from AppHelper is only printed, so super.onStart() is still reached;
		// Android throws if an activity skips that call.
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("HorsePower Calculator Page");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// endScreen runs before onActivityStop, the reverse of the order in onStart, and failures
		// are printed without blocking super.onStop().
		try{
		AppHelper.getInstance(this).endScreen("HorsePower Calculator Page");
		AppHelper.getInstance(this).onActivityStop(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

}
