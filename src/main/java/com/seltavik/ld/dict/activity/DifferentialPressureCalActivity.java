/*
 * Screen that takes four numeric inputs, computes one value from them and shows it as text, with a
 * reset control and analytics tied to start and stop. onCreate first checks
 * SplashActivity.launchState. When it is 0, the app is restarted and this screen finishes before
 * any view exists. Otherwise it inflates the layout, sets up the ad and navigation, and wires the
 * two buttons. The calculate handler screens the inputs, parses them and passes them to
 * calculatePressureDrop, whose string goes straight into resultText.
 */
package com.seltavik.ld.dict.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.binding.DifferentialPressureCalBinding;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class DifferentialPressureCalActivity extends NavigationDrawerActivity {

    /**
     * Set once in onCreate, and both click handlers read the inputs and the result through it.
     */
    private DifferentialPressureCalBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView
                (this, R.layout.activity_differential_pressure_cal);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);

        // Lets a long result scroll inside the text view rather than being cut off.
        binding.resultText.setMovementMethod(new ScrollingMovementMethod());

        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        visibleFlag = false;

        binding.calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Any input that is empty after trimming stops the calculation with a toast, and
                // nothing is parsed.
                if (binding.quantityInput.getText().toString().trim().length() <= 0
                        || binding.inDiaInput.getText().toString().trim().length() <= 0
                        || binding.sgInput.getText().toString().trim().length() <= 0
                        || binding.outDiaInput.getText().toString().trim().length() <=0) {

                    DifferentialPressureCalActivity.this.showToast("Fields cannot be left blank");
                } else {

                    // A lone "." passes the blank check but holds no number to parse, so it is
                    // turned away with its own message.
                    if (binding.quantityInput.getText().toString().trim().equalsIgnoreCase(".")
                            || binding.inDiaInput.getText().toString().trim().equalsIgnoreCase(".")
                            || binding.sgInput.getText().toString().trim().equalsIgnoreCase(".")
                            || binding.outDiaInput.getText().toString().trim().equalsIgnoreCase(".")) {
                        DifferentialPressureCalActivity.this.showToast("Enter appropriate value");
                    } else {

                        // The inputs are parsed in the order quantity, inDia, sg, outDia, which
                        // must match the parameter order of calculatePressureDrop.
                        binding.resultText.setText(
                                "" + calculatePressureDrop(
                                        Double.parseDouble(
                                                DifferentialPressureCalActivity.this.binding.quantityInput.getText().toString()),
                                        Double.parseDouble(
                                                DifferentialPressureCalActivity.this.binding.inDiaInput.getText().toString()),
                                        Double.parseDouble(
                                                DifferentialPressureCalActivity.this.binding.sgInput.getText().toString()),
                                        Double.parseDouble(
                                                DifferentialPressureCalActivity.this.binding.outDiaInput.getText().toString())
                                ));
                    }
                }

            }
        });
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DifferentialPressureCalActivity.this.binding.quantityInput.setText("");
                DifferentialPressureCalActivity.this.binding.inDiaInput.setText("");
                DifferentialPressureCalActivity.this.binding.sgInput.setText("");
                DifferentialPressureCalActivity.this.binding.outDiaInput.setText("");
                DifferentialPressureCalActivity.this.binding.resultText.setText("");
                // Focus returns to the first field so entry can start over.
                DifferentialPressureCalActivity.this.binding.quantityInput.requestFocus();
            }
        });
    }

    /**
     * Returns 1.59923 * quantity * inDia^4 * sg / outDia^2, narrowed to float before it becomes
     * text, so the shown value has float precision. Example: quantity 1, inDia 2, sg 1 and outDia
     * 4 give 1.59923 * 16 / 16 = 1.59923. With outDia 0 the double division yields Infinity, or
     * NaN when the numerator is also 0, and that word is what gets shown.
     */
    private String calculatePressureDrop(double quantity, double inDia, double sg, double outDia) {
        return "" + ((float) (((1.59923 * quantity * Math.pow(inDia, 4) * sg) / Math.pow(outDia, 2))));
    }

    private void showToast(String message) {
        // Uses the application context and the long duration, centred on the screen.
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onStart() {
        // Analytics errors are caught and printed so the call to super still runs. The page name
        // here matches the one ended in onStop.
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Differential Pressure Calculator Page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();

    }

    @Override
    protected void onStop() {
        // Ends the same page name that onStart began. Errors are only printed, so super.onStop
        // still runs.
        try {
            AppHelper.getInstance(this).endScreen("Differential Pressure Calculator Page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();

    }
}
