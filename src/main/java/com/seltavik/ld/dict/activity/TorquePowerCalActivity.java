/*
 * Two small calculators share one screen: torque as force times distance, and force as torque
 * divided by distance. Each pair of inputs has a calculate button, which rejects blank or lone "."
 * input before parsing, and a reset button that clears the pair and its result. Results are
 * formatted by multiply and divide, which round through float, and are shown in scrollable text
 * views with the unit appended.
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

public class TorquePowerCalActivity extends NavigationDrawerActivity {

    private SharedPreferences prefs;
    /**
     * distanceEdit feeds the torque calculation and torqueDistanceEdit feeds the force
     * calculation.
     */
    private EditText distanceEdit, torqueDistanceEdit, forceEdit, torqueEdit;
    private TextView torqueAnswerText, forceAnswerText;
    private LinearLayout adViewLayout;
    private Button calculateTorqueButton, resetTorqueButton, calculateForceButton, resetForceButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            // app not initialized yet: hand over and close this activity immediately
            AppHelper.restartApp(this);
            finish();
        } else { // initialize
            setContentView(R.layout.activity_torque_power_cal);

            distanceEdit = findViewById(R.id.distanceEdit);
            torqueDistanceEdit = findViewById(R.id.distanceEdit1);
            forceEdit = findViewById(R.id.forceEdit);
            torqueEdit = findViewById(R.id.torqueEdit);
            // Both answer views can scroll, so a long result string can still be read.
            forceAnswerText = findViewById(R.id.answerEditTxt2);
            forceAnswerText.setMovementMethod(new ScrollingMovementMethod());
            torqueAnswerText = findViewById(R.id.answerEditTxt1);
            torqueAnswerText.setMovementMethod(new ScrollingMovementMethod());
            calculateTorqueButton = findViewById(R.id.calculate);
            resetTorqueButton = findViewById(R.id.reset);
            calculateForceButton = findViewById(R.id.calculate1);
            resetForceButton = findViewById(R.id.reset1);
            adViewLayout = findViewById(R.id.adViewLayout);
            setupBannerAd(this, R.id.adViewLayout, R.id.adView);


            prefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);
            setupNavigation(getIntent().getStringExtra("title"), null, null, true);
            visibleFlag = false;
            // torque = force * distance
            calculateTorqueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The checks use trimmed text, but the untrimmed text is parsed;
                    // Double.parseDouble ignores surrounding whitespace, so " 2 " parses as 2.
                    if (forceEdit.getText().toString().trim().length() > 0 && distanceEdit.getText().toString().trim().length() > 0) {
                        if (!forceEdit.getText().toString().trim().equalsIgnoreCase(".") && !distanceEdit.getText().toString().trim().equalsIgnoreCase(".")) {
                            // For example, force 5 and distance 0.5 show "2.5 Nm".
                            torqueAnswerText.setText(multiply(Double.parseDouble(forceEdit.getText().toString()), Double.parseDouble(distanceEdit.getText().toString())) + " Nm");
                        } else {
                            showToast("Enter appropriate value");
                        }
                    } else {
                        showToast("Fields cannot be left blank");
                    }
                }

            });
            resetTorqueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears both torque inputs and the result, then moves focus back to the force
                    // field.
                    distanceEdit.setText("");
                    torqueAnswerText.setText("");
                    forceEdit.setText("");
                    forceEdit.requestFocus();
                }

            });

            // force = torque / distance
            calculateForceButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (torqueEdit.getText().toString().trim().length() > 0 && torqueDistanceEdit.getText().toString().trim().length() > 0) {
                        if (!torqueEdit.getText().toString().trim().equalsIgnoreCase(".") && !torqueDistanceEdit.getText().toString().trim().equalsIgnoreCase(".")) {
                            // For example, torque 10 and distance 4 show "2.5 N".
                            forceAnswerText.setText(divide(Double.parseDouble(torqueEdit.getText().toString()), Double.parseDouble(torqueDistanceEdit.getText().toString())) + " N");

                        } else {
                            showToast("Enter appropriate value");
                        }

                    } else {
                        showToast("Fields cannot be left blank");
                    }

                }
            });
            resetForceButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears both force inputs and the result, then moves focus back to the
                    // distance field of this pair.
                    torqueEdit.setText("");
                    forceAnswerText.setText("");
                    torqueDistanceEdit.setText("");
                    torqueDistanceEdit.requestFocus();
                }

            });
        }
    }

    /**
     * The double product is cast to float before it becomes text, which shortens long decimals,
     * e.g. 0.1 times 3 gives "0.3" rather than the double's 0.30000000000000004.
     */
    private String multiply(double a, double b) {
        return (( float ) (a * b)) + "";
    }

    /**
     * Dividing doubles by zero does not throw: 5 / 0 gives "Infinity" and 0 / 0 gives "NaN".
     */
    private String divide(double a, double b) {
        return (( float ) (a / b)) + "";
    }

    /**
     * Shows a long toast centered on the screen, using the application context.
     */
    private void showToast(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onStart() {
        // Analytics errors are caught so the screen still starts; onStop ends timing for the same
        // screen name.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Torque Power Calculator Page");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            AppHelper.getInstance(this).endScreen("Torque Power Calculator Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }
}
