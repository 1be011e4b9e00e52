/*
 * Computes resistance by Ohm's law from a voltage field and a current field and shows the result
 * in a scrollable text view. The calculate button checks both inputs first and writes a result
 * only when they pass; the clear button empties all three views. Screen tracking runs in onStart
 * and onStop.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.VoltageBaseBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class OhmLawCalActivity extends NavigationDrawerActivity {

    private VoltageBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.init();
        // A launchState of 0 restarts the app and finishes this activity before any layout is set,
        // so nothing below runs in that case.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ohm_law_cal);
        // The movement method lets a long result scroll inside the text view.
        binding.resultText.setMovementMethod(new ScrollingMovementMethod());
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        visibleFlag = false;
        // Checks run in this order: both fields non-empty, neither is exactly ".", then voltage
        // and then current must parse to a value above zero. For example, "12" and "0" fail on
        // current, and only the first failing check shows a toast.
        binding.calculateButton.setOnClickListener(new View.OnClickListener() {  //calculate
            @Override
            public void onClick(View v) {
                boolean show = true;
                if (binding.voltageInput.length() > 0) {
                    if (binding.currentInput.length() > 0) {
                        // A lone "." would make Double.parseDouble throw, so it is rejected before
                        // any parsing.
                        if (binding.voltageInput.getText().toString().equalsIgnoreCase(".") || binding.currentInput.getText().toString().equalsIgnoreCase(".")) {
                            show = false;
                            showToast("Enter a valid value.");
                        } else {
                            // The negated comparison rejects zero and negative values.
                            if (!(Double.parseDouble(binding.voltageInput.getText().toString()) > 0)) {
                                show = false;
                                showToast("Enter a valid value.");
                            } else if (!(Double.parseDouble(binding.currentInput.getText().toString()) > 0)) {
                                show = false;
                                showToast("Enter a valid value.");
                            }
                        }
                    } else {
                        show = false;
                        showToast("All the fields are mandatory.");
                    }
                } else {
                    show = false;
                    showToast("All the fields are mandatory.");
                }
                //showData when input is ready
                if (show) {
                    // Reached only after every check passes, so calculateResistance parses values
                    // already known to be valid; for example, 12 V and 4 A give "3.0 Ohm".
                    binding.resultText.setText(calculateResistance());
                }
            }
        });

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also moves focus back to the voltage field, ready for the next entry.
                binding.voltageInput.setText("");
                binding.currentInput.setText("");
                binding.resultText.setText("");
                binding.voltageInput.requestFocus();
            }
        });

    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        // The toast is centred on screen and stays up for the long duration.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private double roundToThreeDecimals(double value) {
        // Math.round returns a long, and it is cast to double before dividing so the division
        // keeps its decimals; for example, 1.23456 becomes 1234.56, rounds to 1235 and gives
        // 1.235.
        return (double) Math.round(value * 1000) / 1000;
    }

    // resistance = voltage / current, rounded to three decimals
    private String calculateResistance() {
        // The inputs are parsed again here rather than passed in; for example, 10 / 3 = 3.3333…
        // rounds to 3.333, giving "3.333 Ohm".
        return roundToThreeDecimals(Double.parseDouble(binding.voltageInput.getText().toString()) / Double.parseDouble(binding.currentInput.getText().toString())) + " Ohm";
    }

    @Override
    protected void onStart() {
        try{
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Ohm's Calculator Page");
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try{
            AppHelper.getInstance(this).endScreen("Ohm's Calculator Page");
            AppHelper.getInstance(this).onActivityStop(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }
}
