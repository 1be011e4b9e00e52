/*
 * Checks the two entered powers and divides real power by apparent power. When the ratio is valid,
 * it writes the formatted result into the CalcModel and shows it through the callback. attachView
 * must come before calculate, because calculate uses that context for toasts and reads the model
 * it set; updateInput swaps in the latest form.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.archit.model.CalcModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalcCallback;

import java.util.Locale;

/**
 * Power factor = real power (kW, the entered value) / apparent power (kVA, input B).
 */
public class CalcViewModel extends AndroidViewModel {
    private final CalcCallback callback;
    private Context context;
    private CalcModel model;

    public CalcViewModel(Application application, CalcCallback callback) {
        super(application);
        this.callback = callback;
    }

    public void attachView(Context context, CalcModel model) {
        this.context = context;
        this.model = model;
    }

    public void updateInput(CalcModel model) {
        this.model = model;
    }

    public void calculate() {
        String realPower = model.getEnteredValue();
        String apparentPower = model.getInputB();
        if (realPower == null || realPower.trim().isEmpty() || apparentPower == null || apparentPower.trim().isEmpty()) {
            showToast(context.getString(R.string.kmsgMandatoryFieldsCalculator));
            return;
        }
        // A lone "." passes the empty test but would not parse, so it is rejected here along with
        // zero and negative values.
        if (realPower.trim().equals(".") || apparentPower.trim().equals(".")
                || Double.parseDouble(realPower) <= 0 || Double.parseDouble(apparentPower) <= 0) {
            showToast(context.getString(R.string.kmsgEnterValidValueCAlculator));
            return;
        }
        // Example: 8 kW over 10 kVA gives 0.8, shown as "Power factor: 0.800"; 12 over 10 gives
        // 1.2 and is rejected below.
        double powerFactor = Double.parseDouble(realPower) / Double.parseDouble(apparentPower);
        // Real power can never exceed apparent power.
        if (powerFactor > 1) {
            showToast(context.getString(R.string.kmsgEnterValidValueCAlculator));
            return;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale.
        model.setResult(String.format(Locale.US, "Power factor: %.3f", powerFactor));
        model.setResultShown(true);
        callback.showModel(model);
    }

    public void clear() {
        callback.clear();
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
