/*
 * Turns a typed component count into that many labelled number fields, then reads them back to
 * compute both totals. initialize must run before anything else, because it stores the Activity
 * used to build views and show toasts and reads the title extra that picks resistor or capacitor
 * mode. onCountChanged rebuilds the fields and hides any old result. calculate checks every field
 * and sends one formatted line through the callback. reset drops the fields and leaves clearing
 * the screen to the callback.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorDetailCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Series and parallel totals of 1 to 10 resistors or capacitors. Resistors add in series and
 * their reciprocals add in parallel; capacitors the other way round.
 */
public class CalculatorDetailViewModel extends AndroidViewModel {
    /**
     * Upper bound checked in onCountChanged; a count of 11 or more builds no rows.
     */
    private static final int MAX_COUNT = 10;
    private final CalculatorDetailCallback callback;
    /**
     * Holds the number fields in row order, so calculate reads them in the order they were built.
     */
    private final ArrayList<EditText> valueInputs = new ArrayList<>();
    private Activity activity;
    private boolean resistors;

    public CalculatorDetailViewModel(Application application, CalculatorDetailCallback callback) {
        super(application);
        this.callback = callback;
    }

    public void initialize(Activity activity, Intent intent) {
        this.activity = activity;
        String title = intent.getStringExtra("title");
        // Resistor mode needs a title that contains "Resistor", with that exact case; a missing or
        // different title gives capacitor mode.
        resistors = title != null && title.contains("Resistor");
    }

    /** Builds one labelled input row per component for a count of 1 to 10. */
    public void onCountChanged(String countText) {
        // The old rows and result are removed before parsing, so a blank, non-numeric or
        // out-of-range count leaves an empty form rather than stale fields.
        callback.clear();
        callback.setResultVisible(false);
        valueInputs.clear();
        int count;
        try {
            // trim lets " 3 " parse; any failure, including a null text, returns with no rows
            // built.
            count = Integer.parseInt(countText.trim());
        } catch (Exception e) {
            return;
        }
        if (count < 1 || count > MAX_COUNT) {
            return;
        }
        for (int i = 1; i <= count; i++) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView label = new TextView(activity);
            label.setText(resistors ? "R" + i + " (Ω)" : "C" + i + " (µF)");
            // Zero widths with weights 1 and 2 give the label a third of the row and the field two
            // thirds.
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            EditText input = new EditText(activity);
            // The decimal flag allows a point, but no sign flag is set; calculate still rejects
            // zero.
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            valueInputs.add(input);
            callback.addInputRow(row);
        }
    }

    public void calculate() {
        // The list is empty when the count was invalid or reset ran, and that is reported as
        // missing input.
        if (valueInputs.isEmpty()) {
            showToast(activity.getString(R.string.kmsgMandatoryFieldsCalculator));
            return;
        }
        double sum = 0;
        double reciprocalSum = 0;
        for (EditText input : valueInputs) {
            String text = input.getText().toString().trim();
            // The first blank field stops the pass with the mandatory-fields message, so no
            // partial result is shown.
            if (text.isEmpty()) {
                showToast(activity.getString(R.string.kmsgMandatoryFieldsCalculator));
                return;
            }
            // A lone point is tested before parseDouble, which would throw on it. Zero is rejected
            // because its reciprocal would be infinite.
            if (text.equals(".") || Double.parseDouble(text) <= 0) {
                showToast(activity.getString(R.string.kmsgEnterValidValueCAlculator));
                return;
            }
            double value = Double.parseDouble(text);
            sum += value;
            reciprocalSum += 1 / value;
        }
        // Keeps at most three decimals and drops trailing zeros, so 1.2 prints as "1.2" and 5.0 as
        // "5".
        DecimalFormat format = new DecimalFormat("0.###");
        String unit = resistors ? " Ω" : " µF";
        // Example with resistors 2 and 3: the sum, 5, is the series value, and 1/(1/2+1/3) = 1.2
        // is the parallel value. For 2 and 3 µF capacitors the two values swap.
        double series = resistors ? sum : 1 / reciprocalSum;
        double parallel = resistors ? 1 / reciprocalSum : sum;
        callback.showResult("Series: " + format.format(series) + unit + "   Parallel: " + format.format(parallel) + unit);
        callback.setResultVisible(true);
    }

    public void reset() {
        // With the list empty, calculate reports missing fields until a new count is entered.
        valueInputs.clear();
        callback.reset();
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
        // The toast appears centred on the screen instead of at its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
