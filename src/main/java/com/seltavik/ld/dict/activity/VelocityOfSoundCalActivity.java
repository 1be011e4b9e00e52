/*
 * Computes the speed of sound from a temperature, a gamma value and a gas constant typed by the
 * user, showing it in metres and feet per second. The calculate listener validates the three
 * fields and only then calls showSpeedOfSound, which reads the same fields again. Reset clears the
 * inputs and both outputs. onCreate restarts the app when SplashActivity.launchState is 0, and
 * onStart/onStop bracket the screen with AppHelper analytics calls.
 */
package com.seltavik.ld.dict.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class VelocityOfSoundCalActivity extends NavigationDrawerActivity
{
	private EditText tempInput,
						gammaInput,
						gasInput;	
	private TextView speedOutput,
	                	feetOutput;
	
	private SharedPreferences preferences;
	private Button calculateButton, resetButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		AppHelper.init();
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}

		setContentView(R.layout.activity_velocity_of_sound_cal);

		tempInput = findViewById(R.id.tempvalue);
		gammaInput = findViewById(R.id.gammavalue);
		gasInput = findViewById(R.id.gasvalue);
		speedOutput = findViewById(R.id.answerEditTxt1);
		speedOutput.setMovementMethod(new ScrollingMovementMethod());
		feetOutput = findViewById(R.id.answerEditTxt2);
		feetOutput.setMovementMethod(new ScrollingMovementMethod());
		calculateButton = findViewById(R.id.calculate);
		resetButton = findViewById(R.id.reset);
		setupBannerAd(this,R.id.adViewLayout,R.id.adView);

		preferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
		setupNavigation(getIntent().getStringExtra("title"),
				null, null, true);
		visibleFlag = false;

		calculateButton.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View view) 
			{
				// Checks run in order: every field non-empty, none a lone "." (which
				// Double.parseDouble rejects with an exception), then all strictly positive, so
				// showSpeedOfSound never parses an empty string.
				if(tempInput.length() > 0 && gammaInput.length() > 0 && gasInput.length() > 0)
				{
					if(tempInput.getText().toString().equalsIgnoreCase(".") ||
							gammaInput.getText().toString().equalsIgnoreCase(".") ||
							gasInput.getText().toString().equalsIgnoreCase("."))
					{
						showToast("Enter a valid value.");
					}
					else if(Double.parseDouble(tempInput.getText().toString()) > 0 && 
							Double.parseDouble(gammaInput.getText().toString()) > 0 &&
							Double.parseDouble(gasInput.getText().toString()) > 0)
					{
							showSpeedOfSound();
					}
					else
					{	
						showToast("Value should be greater than 0.");
					}
				}
				else
				{
					showToast("All the fields are mandatory.");

				}
			}	
		});
		
		resetButton.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View view) 
			{
				tempInput.setText("");
				gammaInput.setText("");
				gasInput.setText("");
				speedOutput.setText("");
				feetOutput.setText("");
				tempInput.requestFocus();
			}
		}); 
	}

	
	private void showToast(String msg)
	{
			Toast toast = Toast.makeText(getApplicationContext(), msg , Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0); 
			toast.show();
	}
	
	private double roundTo3Places(double value)
	{
	   // Rounds half up to three decimals: 343.11427 becomes 343114.27, rounds to 343114, and
	   // divides back to 343.114.
	   return Math.round(value * 1000) / 1000.0;
	}
	
	// Speed of sound = sqrt(temperature * gamma * gas constant), in m/s and ft/s
	private void showSpeedOfSound()
	{	
		// Raising the product to 0.5 takes its square root; for 293, 1.4 and 287 the product is
		// 117727.4 and the result about 343.114 m/s.
		double result = Math.pow(Double.parseDouble(tempInput.getText().toString())*Double.parseDouble(gammaInput.getText().toString())*Double.parseDouble(gasInput.getText().toString()), .5);
		speedOutput.setText(roundTo3Places(result) + "");
		// The feet value is scaled from the unrounded result and rounded on its own, giving about
		// 1125.757 ft/s for the example above.
		feetOutput.setText(roundTo3Places(result * 3.281) + "");	 
	}

	/**
	 * Analytics failures are caught and only printed, so super.onStart() still runs.
	 */
	protected void onStart() {
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen(
					"Velocity of Sound Calculator Page");

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	protected void onStop() {
		try {
			// The screen is ended before onActivityStop, the reverse of the order used in onStart.
			AppHelper.getInstance(this).endScreen(
					"Velocity of Sound Calculator Page");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
}
