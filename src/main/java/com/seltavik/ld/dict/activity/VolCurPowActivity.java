/*
 * Solves the voltage, current, resistance and power relations: the user fills any two of the four
 * fields and calculate derives the other two. Text watchers on all four fields call
 * updateEnabledFields, which disables the empty fields once two are filled. calculate parses the
 * fields into the four double fields and picks the formula pair from which two are nonzero.
 * showResults then writes all four back and locks the form until reset re-enables everything.
 */
package com.seltavik.ld.dict.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.seltavik.ld.dict.archit.SplashActivity;
import com.seltavik.ld.dict.util.AppHelper;
import com.ma.ld.dict.animal.R;

public class VolCurPowActivity extends NavigationDrawerActivity {
    /**
     * The four inputs double as output fields, since showResults writes the computed values back
     * into them.
     */
    private EditText voltageInput,
            currentInput,
            resistanceInput,
            powerInput;
    /**
     * Hold the parsed inputs during calculate and then the derived results; zero means the field
     * was not supplied, which is how the branches in calculate tell which pair was given.
     */
    private double voltageValue,
            currentValue,
            resistanceValue,
            powerValue;
    private SharedPreferences preferences;
    private Button calculateButton, resetButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.init();
        if (SplashActivity.launchState == 0) {
            AppHelper.restartApp(this);
            finish();
            return;
        }

        setContentView(R.layout.activity_voltage_current_resistance_power_cal);
        calculateButton = findViewById(R.id.calculate);
        resetButton = findViewById(R.id.reset);
        voltageInput = findViewById(R.id.edtVoltage);
        currentInput = findViewById(R.id.edtCurrent);
        resistanceInput = findViewById(R.id.edtResistance);
        powerInput = findViewById(R.id.edtPower);

        preferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // Starting at 0 matches the not-supplied meaning; calculate resets them again on every
        // run.
        powerValue = resistanceValue = currentValue = voltageValue = 0;
        setupNavigation(getIntent().getStringExtra("title"), null, null, true);
        setupBannerAd(this, R.id.adViewLayout, R.id.adView);
        // Each field's watcher calls updateEnabledFields() on every edit, so enabled states follow
        // the typed text.
        voltageInput.addTextChangedListener(new TextWatcher() {
            // Only onTextChanged does work; the other two callbacks are required by TextWatcher
            // and left empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateEnabledFields();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        currentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateEnabledFields();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resistanceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateEnabledFields();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        powerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateEnabledFields();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the watchers, which briefly disable fields already emptied while
                // two or more still hold text; the setEnabled(true) calls below leave all four
                // editable whatever those intermediate states were.
                voltageInput.setText("");
                currentInput.setText("");
                resistanceInput.setText("");
                powerInput.setText("");
                voltageInput.setEnabled(true);
                currentInput.setEnabled(true);
                resistanceInput.setEnabled(true);
                powerInput.setEnabled(true);
                voltageInput.requestFocus();
                // The calculate button is disabled by showResults and is only turned back on here.
                calculateButton.setEnabled(true);
            }
        });
    }

    // Once two fields are filled, the empty ones are disabled; otherwise all are enabled
    private void updateEnabledFields() {
        // Text is trimmed before counting, so a field holding only spaces counts as empty.
        int validCount = 0;
        if (voltageInput.getText().toString().trim().length() > 0) {
            ++validCount;
        }

        if (currentInput.getText().toString().trim().length() > 0) {
            ++validCount;
        }

        if (resistanceInput.getText().toString().trim().length() > 0) {
            ++validCount;
        }

        if (powerInput.getText().toString().trim().length() > 0) {
            ++validCount;
        }
        // Example: with 12 in voltage and 2 in current the count is 2, so resistance and power are
        // disabled; deleting the current text drops the count to 1 and enables all four again.
        // Filled fields are never disabled here.
        if (validCount >= 2) {
            if (voltageInput.getText().toString().trim().length() <= 0) {
                voltageInput.setEnabled(false);
            }

            if (currentInput.getText().toString().trim().length() <= 0) {
                currentInput.setEnabled(false);
            }

            if (resistanceInput.getText().toString().trim().length() <= 0) {
                resistanceInput.setEnabled(false);
            }

            if (powerInput.getText().toString().trim().length() <= 0) {
                powerInput.setEnabled(false);
            }
        } else {
            voltageInput.setEnabled(true);
            currentInput.setEnabled(true);
            resistanceInput.setEnabled(true);
            powerInput.setEnabled(true);
        }

    }

    /**
     * Parses, validates and solves in one pass, reporting problems by toast and leaving the
     * fields' text unchanged unless a result is shown.
     */
    private void calculate() {
        // Clearing the previous results first matters because the branch choice below depends on
        // which values are nonzero; leftover results would make every pair look supplied.
        voltageValue = 0;
        currentValue = 0;
        resistanceValue = 0;
        powerValue = 0;

        int validCount = 0;
        boolean invalidFlag = false;

        // A field counts only when non-empty, not a lone "." and not zero; zero is refused because
        // a zero value would be read as a missing field in the branch selection.
        if (voltageInput.length() > 0) {
            if (voltageInput.getText().toString().equalsIgnoreCase(".")
                    || Double.parseDouble(voltageInput.getText().toString()) == 0) {
                invalidFlag = true;
            } else {
                voltageValue = Double
                        .parseDouble(voltageInput.getText().toString());
                ++validCount;
            }
        }

        if (currentInput.length() > 0) {
            if (currentInput.getText().toString().equalsIgnoreCase(".")
                    || Double.parseDouble(currentInput.getText().toString()) == 0) {
                invalidFlag = true;
            } else {
                currentValue = Double.parseDouble(currentInput.getText()
                        .toString());
                ++validCount;
            }
        }

        if (resistanceInput.length() > 0) {
            if (resistanceInput.getText().toString().equalsIgnoreCase(".")
                    || Double.parseDouble(resistanceInput.getText().toString()) == 0) {
                invalidFlag = true;
            } else {
                resistanceValue = Double.parseDouble(resistanceInput.getText()
                        .toString());
                ++validCount;
            }
        }

        if (powerInput.length() > 0) {
            if (powerInput.getText().toString().equalsIgnoreCase(".")
                    || Double.parseDouble(powerInput.getText().toString()) == 0) {
                invalidFlag = true;
            } else {
                powerValue = Double.parseDouble(powerInput.getText().toString());
                ++validCount;
            }
        }

        // An invalid field is reported before the count check, so one bad entry hides a wrong
        // count.
        if (invalidFlag) {
            showToast(getString(R.string.kmsgEnterValidValueCAlculator));
        } else if (validCount != 2) {
            showToast("Enter two values");
        } else {
            // Calculate
            if (voltageValue != 0 && currentValue != 0) {
                resistanceValue = voltageValue / currentValue; // Resistance

                powerValue = voltageValue * currentValue; // Power
            } else if (voltageValue != 0 && resistanceValue != 0) {
                currentValue = voltageValue / resistanceValue; // Current

                powerValue = voltageValue * voltageValue / resistanceValue; // Power
            } else if (voltageValue != 0 && powerValue != 0) {
                currentValue = powerValue / voltageValue; // Current

                resistanceValue = voltageValue * voltageValue / powerValue; // Resistance
            } else if (currentValue != 0 && resistanceValue != 0) {
                voltageValue = currentValue * resistanceValue; // Voltage

                powerValue = currentValue * currentValue * resistanceValue; // Power
            } else if (currentValue != 0 && powerValue != 0) {
                voltageValue = powerValue / currentValue; // Voltage

                resistanceValue = powerValue / (currentValue * currentValue) ; // Resistance
            } else if (resistanceValue != 0 && powerValue != 0) {
                // From P = I²R and P = V²/R: 24 W and 6 ohms give sqrt(4) = 2 A and sqrt(144) = 12
                // V.
                currentValue = Math.sqrt(powerValue / resistanceValue); // Current

                voltageValue = Math.sqrt(powerValue * resistanceValue); // Voltage
            }
            showResults();
        }
    }

    /**
     * Every setText here fires the watchers. updateEnabledFields() finds all four fields filled and disables
     * none, so the disabling below locks the result until reset.
     */
    private void showResults() {
        // Concatenating with "" uses Double.toString, so results appear as 6.0 or
        // 0.3333333333333333 rather than rounded.
        voltageInput.setText("" + voltageValue);
        currentInput.setText("" + currentValue);
        resistanceInput.setText("" + resistanceValue);
        powerInput.setText("" + powerValue);
        calculateButton.setEnabled(false);
        voltageInput.setEnabled(false);
        currentInput.setEnabled(false);
        resistanceInput.setEnabled(false);
        powerInput.setEnabled(false);
    }

    /**
     * Shows a long toast centred on screen, using the application context.
     */
    private void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Analytics errors are caught and printed so super.onStart() still runs.
     */
    protected void onStart() {
        try {
            AppHelper.getInstance(this).onActivityStart(this);
            AppHelper.getInstance(this).trackScreen("Voltage-Current-Resistance-Power Calculater page");

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    protected void onStop() {
        try {
            // Ends the tracked screen before signalling the activity stop, mirroring the order in
            // onStart.
            AppHelper.getInstance(this).endScreen("Voltage-Current-Resistance-Power Calculater page");
            AppHelper.getInstance(this).onActivityStop(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

}
