/*
 * Turns the cable form into a recommended conductor size. The screen calls initialize once to
 * supply the callback and the form and to build the spinner adapter, then updateInput whenever the
 * form changes, then calculate. calculate reads the supply type and the standard from the
 * callback, not from the form, and answers through callback.showResult with a new CableSizeInput.
 * Invalid input only shows a centred toast and leaves the result as it was.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.ma.ld.dict.animal.R;
import com.seltavik.ld.dict.archit.model.CableSizeInput;
import com.seltavik.ld.dict.archit.viewmodel.contract.CableSizeCallback;

import java.text.DecimalFormat;

/**
 * Sizes a copper cable for a 3 % voltage drop: A = k·ρ·L·I / ΔV, with ρ corrected for the
 * conductor temperature, k = 2 for single-phase 230 V and √3 for three-phase 400 V. The area is
 * rounded up to the next standard size of the chosen standard.
 */
public class CableSizeViewModel extends AndroidViewModel {
    private static final String[] STANDARDS = {"IEC 60364 (mm²)", "NEC (AWG)"};
    /**
     * Sizes are in ascending order, which the first-fit loops in calculate depend on.
     */
    private static final double[] IEC_SIZES = {1.5, 2.5, 4, 6, 10, 16, 25, 35, 50, 70, 95, 120, 150, 185, 240, 300};
    private static final String[] AWG_NAMES = {"14", "12", "10", "8", "6", "4", "3", "2", "1", "1/0", "2/0", "3/0", "4/0"};
    /**
     * AWG_AREAS[i] is the cross-section in mm² of AWG_NAMES[i], so both arrays must keep the same
     * length and order.
     */
    private static final double[] AWG_AREAS = {2.08, 3.31, 5.26, 8.37, 13.3, 21.2, 26.7, 33.6, 42.4, 53.5, 67.4, 85.0, 107.2};

    private CableSizeCallback callback;
    private CableSizeInput input;
    private Context context;
    private ArrayAdapter<String> standardAdapter;

    public CableSizeViewModel(Application application, CableSizeCallback callback) {
        super(application);
        this.callback = callback;
    }

    public void initialize(CableSizeCallback callback, CableSizeInput input) {
        this.callback = callback;
        this.input = input;
        // When the callback is a Context it is used for the toasts and the adapter; otherwise the
        // application is used.
        context = callback instanceof Context ? (Context) callback : getApplication();
        standardAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, STANDARDS);
        standardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void updateInput(CableSizeInput input) {
        this.input = input;
    }

    public ArrayAdapter<String> getStandardAdapter() {
        return standardAdapter;
    }

    public void calculate() {
        String amperage = input.getAmperage();
        String length = input.getCableLength();
        String temperature = input.getTemperature();
        if (isEmpty(amperage) || isEmpty(length) || isEmpty(temperature)) {
            showToast(context.getString(R.string.kmsgMandatoryFieldsCalculator));
            return;
        }
        // A temperature may be zero or below; current and length may not.
        if (amperage.trim().equals(".") || length.trim().equals(".") || temperature.trim().equals(".")
                || Double.parseDouble(amperage) <= 0 || Double.parseDouble(length) <= 0) {
            showToast(context.getString(R.string.kmsgEnterValidValueCAlculator));
            return;
        }
        double current = Double.parseDouble(amperage);
        double meters = Double.parseDouble(length);
        // 0.0172 Ω·mm²/m is copper's resistivity at 20 °C, raised by 0.393 % per degree: at 70 °C
        // it becomes 0.0172 × 1.1965 ≈ 0.0206.
        double resistivity = 0.0172 * (1 + 0.00393 * (Double.parseDouble(temperature) - 20));
        boolean singlePhase = callback.getCheckedRadioId() == R.id.radioGroupButton0;
        // 3 % of 230 V allows 6.9 V of drop; 3 % of 400 V allows 12 V.
        double dropAllowed = 0.03 * (singlePhase ? 230 : 400);
        double k = singlePhase ? 2 : Math.sqrt(3);
        // Example: 10 A over 50 m at 20 °C on a single-phase supply gives 2 × 0.0172 × 50 × 10 /
        // 6.9 ≈ 2.49 mm²; on three-phase it gives about 1.24 mm².
        double area = k * resistivity * meters * current / dropAllowed;

        // A negative position is clamped to 0, the IEC list.
        int standard = Math.max(callback.getSpinnerPosition(), 0);
        String areaText = new DecimalFormat("0.##").format(area) + " mm²";
        String result;
        if (standard == 0) {
            result = "Above 300 mm² (needed " + areaText + ")";
            for (double size : IEC_SIZES) {
                // Picks the first standard size at least as large as the needed area, so 2.49 mm²
                // gives 2.5 mm²; anything over 300 keeps the "Above" text.
                if (size >= area) {
                    result = new DecimalFormat("0.#").format(size) + " mm² (needed " + areaText + ")";
                    break;
                }
            }
        } else {
            result = "Above 4/0 AWG (needed " + areaText + ")";
            for (int i = 0; i < AWG_AREAS.length; i++) {
                // The same first fit in AWG: 2.49 mm² skips 14 (2.08) and picks 12 (3.31).
                if (AWG_AREAS[i] >= area) {
                    result = AWG_NAMES[i] + " AWG (needed " + areaText + ")";
                    break;
                }
            }
        }
        // The result records the standard's label and the supply type used for this calculation.
        callback.showResult(new CableSizeInput(STANDARDS[standard], amperage, length, singlePhase, temperature, result));
    }

    public void clear() {
        callback.clear();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
