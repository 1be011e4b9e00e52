/*
 * Computes the head difference between two points of a fluid flow from two heights, two pressures,
 * two velocities and a density, and shows it in metres. onCreate first checks the splash launch
 * state and may restart the app before building any views. The calculate listener validates all
 * seven text fields, parses them and passes them to calculateHead, whose string result goes into
 * the scrollable answer view. The reset listener empties every field. onStart and onStop report
 * this screen to AppHelper.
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

public class BernoulliTheoremCalActivity extends NavigationDrawerActivity {
	private EditText staticHead1Input, staticHead2Input, pressure1Input, pressure2Input, velocity1Input, velocity2Input, densityInput;
	private TextView answerTextView;
	private Button calculateButton, resetButton;
	private LinearLayout adViewLayout;
	private SharedPreferences preferences;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.init();
		// A launch state of 0 restarts the app and finishes this activity before setContentView
		// runs, so none of the view fields are assigned on that path.
		if (SplashActivity.launchState == 0) {
			AppHelper.restartApp(this);
			finish();
			return;
		}

		setContentView(R.layout.activity_bernoulli_theorem_cal);
		this.staticHead1Input = findViewById(R.id.staticHeadz1Edit);
		this.staticHead2Input = findViewById(R.id.staticHeadz2Edit);
		this.pressure1Input = findViewById(R.id.pressurep1Edit);
		this.pressure2Input = findViewById(R.id.pressurep2Edit);
		this.velocity1Input = findViewById(R.id.velocityv1Edit);
		this.velocity2Input = findViewById(R.id.velocityv2Edit);
		this.densityInput = findViewById(R.id.densityEdit);
		this.answerTextView = findViewById(R.id.answerEditTxt);
		// ScrollingMovementMethod lets the answer view scroll when its text is taller than the
		// view.
		this.answerTextView.setMovementMethod(new ScrollingMovementMethod());
		this.calculateButton = findViewById(R.id.calculate);
		this.resetButton = findViewById(R.id.reset);
		this.adViewLayout = findViewById(R.id.adViewLayout);
		setupBannerAd(this, R.id.adViewLayout, R.id.adView);
		this.preferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);

		setupNavigation(getIntent().getStringExtra("title"), null,null,true);

		visibleFlag = false;
		this.calculateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Each field is trimmed before the length test, so a field holding only spaces
				// counts as blank. The first blank field stops the click with a toast before any
				// parsing happens.
				if ((staticHead1Input.getText().toString().trim().length() <= 0)
						|| (staticHead2Input.getText().toString().trim().length() <= 0)
						|| (pressure1Input.getText().toString().trim().length() <= 0)
						|| (pressure2Input.getText().toString().trim().length() <= 0)
						|| (velocity1Input.getText().toString().trim().length() <= 0)
						|| (velocity2Input.getText().toString().trim().length() <= 0)
						|| (densityInput.getText().toString().trim().length() <= 0)) {
					showToast("Fields cannot be left blank");
					return;
				}

				// A lone "." passes the blank check but would make Double.parseDouble throw, so it
				// is rejected separately. For "." equalsIgnoreCase behaves like equals.
				if ((staticHead1Input.getText().toString().trim().equalsIgnoreCase(".")) || (staticHead2Input.getText().toString().trim().equalsIgnoreCase("."))
						|| (pressure1Input.getText().toString().trim().equalsIgnoreCase(".")) || (pressure2Input.getText().toString().trim().equalsIgnoreCase("."))
						|| (velocity1Input.getText().toString().trim().equalsIgnoreCase(".")) || (velocity2Input.getText().toString().trim().equalsIgnoreCase("."))
						|| (densityInput.getText().toString().trim().equalsIgnoreCase(".")))
				{
					showToast("Enter appropriate value");
					return;
				}
				
				// Arguments are parsed in the order z1, z2, p1, p2, v1, v2, density to match
				// calculateHead's parameters, and swapping a pair flips the sign of its term. A
				// density of 0 gives a double division by zero, which prints "Infinity" or "NaN"
				// instead of throwing.
				answerTextView.setText(calculateHead(Double.parseDouble(staticHead1Input.getText().toString()),
						Double.parseDouble(staticHead2Input.getText().toString()), Double.parseDouble(pressure1Input.getText().toString()), Double.parseDouble(pressure2Input.getText().toString()),
						Double.parseDouble(velocity1Input.getText().toString()), Double.parseDouble(velocity2Input.getText().toString()), Double.parseDouble(densityInput.getText().toString()))
						+ " m");
			}
		});

		this.resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// All seven inputs and the answer are cleared. Focus then returns to the first
				// height field, so the next entry starts at the top of the form.
				staticHead2Input.setText("");
				staticHead1Input.setText("");
				pressure1Input.setText("");
				pressure2Input.setText("");
				velocity1Input.setText("");
				velocity2Input.setText("");
				densityInput.setText("");
				answerTextView.setText("");
				
				staticHead1Input.requestFocus();
			}
		});
	}

	// Head difference in metres, with g = 9.8
	private String calculateHead(final double z1, final double z2, final double p1, final double p2, final double v1, final double v2, final double den) {
		// Example: z1=10, z2=5, p1=200000, p2=100000, den=1000, v1=4, v2=2 gives 5 + 10.2041 +
		// 0.6122 = 15.816326. The float cast shortens the printed digits.
		return ""+ (float)((z1-z2 + (p1-p2) / (den * 9.8) + (v1*v1 - v2*v2) / (2 * 9.8)));
	}

	/**
	 * The toast uses the application context, is shown for the long duration and is centred on
	 * screen.
	 */
	private void showToast(String message) {
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The tracking calls sit in a try block so that an exception from AppHelper is printed and
	 * does not skip super.onStart.
	 */
	protected void onStart() {
		try {
			AppHelper.getInstance(this).onActivityStart(this);
			AppHelper.getInstance(this).trackScreen("Bernoulli Theorem Calculator Page");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart();
	}

	/**
	 * endScreen gets the same screen label that trackScreen got in onStart. Tracking is closed
	 * before super.onStop runs.
	 */
	protected void onStop() {
		try {
			AppHelper.getInstance(this).endScreen("Bernoulli Theorem Calculator Page");
			AppHelper.getInstance(this).onActivityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
}
