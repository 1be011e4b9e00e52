/*
 * Offers two independent Young's modulus panels: one divides stress by strain, the other
 * multiplies a modulus by strain, each with its own result view and reset button. Each calculate
 * listener checks that its two inputs are non-blank and not a lone "." before parsing. It then
 * writes the float-precision result with an N/m^2 suffix. onCreate restarts the app when
 * SplashActivity.launchState is 0, and onStart/onStop bracket the screen with AppHelper analytics.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class YoungModulusCalActivity extends NavigationDrawerActivity
{
	/**
	 * strainInput feeds the division panel and strainInput1 the multiplication panel; the two are
	 * never linked.
	 */
	private EditText strainInput,
						strainInput1,
						stressInput,
						modulusInput;
	
	private TextView quotientOutput,
						productOutput;
	
	private Button 	divideButton, 
					resetDivideButton,
					multiplyButton, 
					resetMultiplyButton;

	private SharedPreferences preferences;
	private LinearLayout adLayout;
	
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

		setContentView(R.layout.activity_young_modulus_cal);
		
		strainInput = findViewById(R.id.strainEdit);
		strainInput1 = findViewById(R.id.strainEdit1);
		stressInput = findViewById(R.id.stressEdit);
		modulusInput = findViewById(R.id.youngModEdit);
		productOutput = findViewById(R.id.answerEditTxt2);
		productOutput.setMovementMethod(new ScrollingMovementMethod());
		quotientOutput = findViewById(R.id.answerEditTxt1);
		quotientOutput.setMovementMethod(new ScrollingMovementMethod());
		divideButton = findViewById(R.id.calculate);
		resetDivideButton= findViewById(R.id.reset);
		multiplyButton = findViewById(R.id.calculate1);
		resetMultiplyButton = findViewById(R.id.reset1);
		adLayout = findViewById(R.id.adViewLayout);
		setupBannerAd(this,R.id.adViewLayout,R.id.adView);
		preferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
		setupNavigation(getIntent().getStringExtra("title"),
				null, null, true);

		visibleFlag = false;	

		divideButton.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{	
				// Blankness is checked on trimmed text; Double.parseDouble also ignores
				// surrounding spaces, so " 5 " parses.
				if(stressInput.getText().toString().trim().length() > 0 && strainInput.getText().toString().trim().length() > 0)
				{
					if(stressInput.getText().toString().trim().equalsIgnoreCase("."))
					{
						showToast("Enter appropriate value");
					}
					else if(strainInput.getText().toString().trim().equalsIgnoreCase("."))
					{
						showToast("Enter appropriate value");
					}
					else
					{
						// Example: stress 200000000 and strain 0.001 give 2.0E11 N/m^2. A strain
						// of 0 does not throw; double division yields Infinity, which is shown as
						// text.
						quotientOutput.setText(divide(Double.parseDouble(stressInput.getText().toString()), Double.parseDouble(strainInput.getText().toString())) + " N/m^2");
					}
				}
				else
				{
					showToast("Fields cannot be left blank");
				}
			}
		});
		
		// Clears only the division panel and leaves the multiplication inputs and result
		// untouched.
		resetDivideButton.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				strainInput.setText("");
				quotientOutput.setText("");
				stressInput.setText("");
				stressInput.requestFocus();
			}
		});
		
		multiplyButton.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				if(modulusInput.getText().toString().trim().length() > 0 && strainInput1.getText().toString().trim().length() > 0)
				{
					if(modulusInput.getText().toString().trim().equalsIgnoreCase("."))
					{
						showToast("Enter appropriate value");
					}
					else if(strainInput1.getText().toString().trim().equalsIgnoreCase("."))
					{
						showToast("Enter appropriate value");
					}
					else
					{
						// Example: modulus 2e11 and strain 0.001 give 2.0E8 N/m^2.
						productOutput.setText(multiply(Double.parseDouble(modulusInput.getText().toString()), Double.parseDouble(strainInput1.getText().toString())) + " N/m^2");
					}
				}
				else
				{
					showToast("Fields cannot be left blank");
				}
			}
		});
		
		// Resets only the multiplication panel; focus returns to its strain field.
		resetMultiplyButton.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) 
			{
				modulusInput.setText("");
				productOutput.setText("");
				strainInput1.setText("");
				strainInput1.requestFocus();
			}
		});	
	}
	
	/**
	 * The double quotient is narrowed to float before conversion, so the text carries about seven
	 * significant digits and uses E notation at 1e7 and above or below 0.001.
	 */
	private String divide(double stress, double strain)
	{	
		return (float) (stress / strain) + "";
	}
	
	private String multiply(double modulus, double strain)
	{	
		// Same float narrowing as divide, so both panels format results the same way.
		return (float) (modulus * strain) + "";
	}

	/**
	 * Long toast centred on screen via the application context.
	 */
	private void showToast(String msg)
	{
			Toast toast = Toast.makeText(getApplicationContext(), msg , Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0); 
			toast.show();
	}

	protected void onStart() 
	{
		// Analytics errors are only printed, so super.onStart() still runs; onStop ends the screen
		// before onActivityStop.
		try{
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Young's Modulus Calculator Page");

		}catch(Exception e){
			e.printStackTrace();
		}
		super.onStart();
	}

	protected void onStop() 
	{
		try{
			AppHelper.getInstance(this).endScreen("Young's Modulus Calculator Page");
			AppHelper.getInstance(this).onActivityStop(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onStop();
	}
}
