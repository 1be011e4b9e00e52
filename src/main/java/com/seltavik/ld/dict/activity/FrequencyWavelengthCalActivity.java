/*
 * Converts between the frequency and wavelength of an electromagnetic wave by dividing the speed
 * of light by whichever value the user enters. onCreate checks launch state, binds the layout,
 * then wires two independent calculate/reset pairs. One pair turns a wavelength field into a
 * frequency result and the other turns a frequency field into a wavelength result. Both calculate
 * handlers validate input, show a centered toast on failure, and share divideSpeedOfLight, since f
 * = c/λ and λ = c/f use the same division. onStart and onStop report the screen under one fixed
 * name to AppHelper.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.FrequencyWavelengthCalBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class FrequencyWavelengthCalActivity extends NavigationDrawerActivity {
    private FrequencyWavelengthCalBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppHelper.init();
        // When SplashActivity.launchState is 0, the app is restarted and this activity finishes
        // before any layout is inflated, so binding stays null.
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_frequency_wavelength_cal);
        // Scrolling movement lets a result longer than the TextView be scrolled instead of
        // clipped.
        this.binding.frequencyResult.setMovementMethod(new ScrollingMovementMethod());
        this.binding.wavelengthResult.setMovementMethod(new ScrollingMovementMethod());
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        visibleFlag = false;
        this.binding.calculateFrequencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is rejected here so that parseDouble is never handed an empty
                // string.
                if (FrequencyWavelengthCalActivity.this.binding.wavelengthInput.length() > 0) {
                    // A lone "." is caught before parsing because Double.parseDouble(".") throws
                    // NumberFormatException.
                    if (FrequencyWavelengthCalActivity.this.binding.wavelengthInput.getText().toString().equalsIgnoreCase(".")) {
                        FrequencyWavelengthCalActivity.this.showToast("Enter a valid value.");
                    } else if (Double.parseDouble(FrequencyWavelengthCalActivity.this.binding.wavelengthInput.getText().toString()) > 0.0d) {
                        // The input is parsed a second time for the division; for example, a
                        // wavelength of 2 gives 2.99792458E8 / 2 = 1.49896229E8 Hertz.
                        FrequencyWavelengthCalActivity.this.binding.frequencyResult.setText(FrequencyWavelengthCalActivity.this.divideSpeedOfLight(Double.parseDouble(FrequencyWavelengthCalActivity.this.binding.wavelengthInput.getText().toString())) + " Hertz");
                    } else {
                        // Zero and negative values both land here, which also keeps the divisor
                        // away from zero.
                        FrequencyWavelengthCalActivity.this.showToast("Field cannot have zero(0) value.");
                    }
                } else {
                    FrequencyWavelengthCalActivity.this.showToast("Field cannot be left blank.");
                }
            }
        });
        this.binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrequencyWavelengthCalActivity.this.binding.wavelengthInput.setText("");
                FrequencyWavelengthCalActivity.this.binding.frequencyResult.setText("");
                FrequencyWavelengthCalActivity.this.binding.wavelengthInput.requestFocus();
            }
        });
        this.binding.calculateWavelengthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FrequencyWavelengthCalActivity.this.binding.frequencyInput.length() > 0) {
                    if (FrequencyWavelengthCalActivity.this.binding.frequencyInput.getText().toString().equalsIgnoreCase(".")) {
                        FrequencyWavelengthCalActivity.this.showToast("Enter a valid value.");
                    } else if (Double.parseDouble(FrequencyWavelengthCalActivity.this.binding.frequencyInput.getText().toString()) > 0.0d) {
                        // The result is in meters when the input is in Hertz; for example, 3.0E8
                        // Hz gives roughly 0.9993 meters.
                        FrequencyWavelengthCalActivity.this.binding.wavelengthResult.setText(FrequencyWavelengthCalActivity.this.divideSpeedOfLight(Double.parseDouble(FrequencyWavelengthCalActivity.this.binding.frequencyInput.getText().toString())) + " meters");
                    } else {
                        // Zero and negative frequencies are refused here, so divideSpeedOfLight is
                        // never called with 0.
                        FrequencyWavelengthCalActivity.this.showToast("Enter a valid value.");
                    }
                } else {
                    FrequencyWavelengthCalActivity.this.showToast("All the fields are mandatory.");
                }
            }
        });
        this.binding.resetButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FrequencyWavelengthCalActivity.this.binding.frequencyInput.setText("");
                FrequencyWavelengthCalActivity.this.binding.wavelengthResult.setText("");
                FrequencyWavelengthCalActivity.this.binding.frequencyInput.requestFocus();
            }
        });
    }

    /**
     * The toast uses the application context with a long duration and is centered on screen, not
     * shown at its default bottom position.
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // Divides the speed of light (m/s) by the given value.
    private String divideSpeedOfLight(double value) {
        // The constant is the speed of light in meters per second, and callers guarantee value >
        // 0.
        double result = 2.99792458E8d / value;
        System.out.println(result);
        // Concatenation uses Double.toString, so very large or small results come out in
        // scientific notation such as 1.49896229E8.
        return "" + result;
    }

    @Override
    protected void onStart() {
        try {
            // Failures from AppHelper are printed and swallowed so that tracking problems never
            // stop the lifecycle, and super.onStart still runs afterwards.
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Frequency Wavelength Calculator Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        try {
            // The screen name must match the string passed to trackScreen in onStart so the two
            // calls pair up.
            AppHelper.getInstance(this).endScreen("Frequency Wavelength Calculator Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
