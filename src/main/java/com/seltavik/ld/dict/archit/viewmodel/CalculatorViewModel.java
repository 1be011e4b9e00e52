/*
 * Converts an entered power value between horsepower and watts for one of three kinds of
 * horsepower, reading the text from a CalcModel and the chosen kind and unit positions from a
 * CalculatorCallback. init must run before anything else: it stores the Context and the model and
 * builds both spinner adapters, which stay null until then. calculate checks the entered text,
 * converts it through convertUnits, writes the result text and a shown flag into the model, then
 * passes the model back to the callback. Bad input only raises a centred long toast. setState can
 * swap the shared model at any time.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

import com.seltavik.ld.dict.archit.model.CalcModel;
import com.seltavik.ld.dict.archit.viewmodel.contract.CalculatorCallback;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;

public class CalculatorViewModel extends AndroidViewModel {
    private Context context;
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> unitList;
    private ArrayAdapter<String> typeAdapter;
    private ArrayAdapter<String> unitAdapter;
    private CalcModel state;
    private CalculatorCallback callback;

    /**
     * The list order is significant: convertUnits adds one to the callback's positions and treats
     * type 1, 2, 3 as Electrical, Mechanical, Metric and unit 1, 2 as HorsePower, Watts, matching
     * these insertion orders.
     */
    public CalculatorViewModel(Application application, CalculatorCallback callback) {
        super(application);
        typeList.add("Electrical");
        typeList.add("Mechanical");
        typeList.add("Metric");

        unitList = new ArrayList<>();
        unitList.add("HorsePower");
        unitList.add("Watts");
        this.callback = callback;
    }

    /**
     * The context is later used for toasts and string lookups, so calculate and the adapter
     * getters depend on this call having run.
     */
    public void init(Context context, CalcModel state) {
        this.context = context;
        this.state = state;
        setupTypeSpinner();
        setupUnitSpinner();
    }

    private void setupTypeSpinner() {
        typeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, typeList);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void setupUnitSpinner() {
        unitAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, unitList);
        unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public ArrayAdapter<String> getTypeAdapter() {
        return typeAdapter;
    }

    public ArrayAdapter<String> getUnitAdapter() {
        return unitAdapter;
    }

    /**
     * Null or empty text shows the mandatory-field message. A lone "." or any value that parses to
     * zero, such as "0.00", shows the invalid-value message. Negative numbers pass and are
     * converted. Text that is not a number makes parseDouble throw NumberFormatException, which
     * this method does not catch.
     */
    public void calculate() {
        String enteredValue = state.getEnteredValue();
        if (enteredValue != null && !enteredValue.equalsIgnoreCase("")) {
            // The "." test comes first because parseDouble(".") would throw before the zero
            // comparison could run.
            if (enteredValue.equalsIgnoreCase(".") || Double.parseDouble(enteredValue) == 0) {
                showToast(context.getString(R.string.kmsgEnterValidValueCAlculator));
            } else {
                // A null result from convertUnits is still stored, and the model is still marked
                // as shown.
                state.setResult(convertUnits(Double.parseDouble(state.getEnteredValue())));
                state.setResultShown(true);
                callback.showModel(state);
            }
        } else {
            showToast(context.getString(R.string.kmsgMandatoryFieldsCalculator));
        }

    }

    public void clear() {
        callback.clear();
    }

    /**
     * Picks a factor by kind: 746 for Electrical, 745.699872 for Mechanical and 735.49875 for
     * Metric. It multiplies for HP to watts and divides for watts to HP. Watts results are cut to
     * a whole number and HP results are kept as a float.
     */
    private String convertUnits(double enteredValue) {
        String result = null;
        int typeIndex = callback.getTypePosition() + 1;
        int fromValue = callback.getUnitPosition() + 1;

        // toValue is derived from fromValue, so unit 1 always pairs with 1 and any other unit
        // pairs with 2. The toast branches below run only when the unit position is neither 0 nor
        // 1.
        int toValue;
        if (fromValue == 1) {
            toValue = 1;
        } else
            toValue = 2;
        if (typeIndex == 1) {//Electrical
            // Convert from HP to Watts
            if (fromValue == 1 && toValue == 1) {
                // Example: 2 HP gives 2 * 746 = 1492, rounded to 1492.0, cast to long, giving
                // "1492 watts". This branch returns at once, while the other kinds fall through to
                // the final return.
                result = "" + (long) (roundTwoDecimals(enteredValue * 746));
                result = result + " watts";
                return result;
            }
            // Convert from Watts to HP
            else if (fromValue == 2 && toValue == 2) {
                // Example: 1000 W / 746 = 1.3404..., rounded to 1.34, giving "1.34 hp(horse
                // power)".
                result = "" + (float) (roundTwoDecimals(enteredValue / 746));
                result = result + " hp(horse power)";
            } else {
                showToast("Enter requried data");
            }
        }
        if (typeIndex == 2) {//Mechanical
            // Convert from HP to Watts
            if (fromValue == 1 && toValue == 1) {
                // Example: 1 HP gives 745.699872, rounded to 745.7, and the long cast drops the
                // fraction, giving "745 watts".
                result = "" + (long) (roundTwoDecimals(enteredValue * 745.699872));
                result = result + " watts";
            }
            // Convert from Watts to HP
            else if (fromValue == 2 && toValue == 2) {
                result = "" + (float) (roundTwoDecimals(enteredValue / 745.699872));
                result = result + " hp(horse power)";
            } else {
                showToast("Enter requried data");
            }

        }
        if (typeIndex == 3) {//Metric
            // Convert from HP to Watts
            if (fromValue == 1 && toValue == 1) {
                // Example: 1 HP gives 735.49875, rounded to 735.5, giving "735 watts".
                result = "" + (long) (roundTwoDecimals(enteredValue * 735.49875));
                result = result + " watts";
            }
            // Convert from Watts to HP
            else if (fromValue == 2 && toValue == 2) {
                result = "" + (float) (roundTwoDecimals(enteredValue / 735.49875));
                result = result + " hp(horse power)";
            } else {
                showToast("Enter requried data");
            }
        }


        // null when the type position is outside 0..2 or when a toast branch ran.
        return result;
    }

    /**
     * Half-up rounding to two places through scaling by 100. Example: 1.3456 becomes 134.56,
     * rounds to 135, and divides back to 1.35.
     */
    private double roundTwoDecimals(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Both branches end with the passed model held, so later calculate calls read and write the
     * new instance.
     */
    public void setState(CalcModel state) {
        if (this.state == null)
            this.state = state;
        else {
            this.state = null;
            this.state = state;
        }
    }
}
