package com.seltavik.ld.dict.archit.viewmodel.contract;

import android.widget.LinearLayout;

import com.seltavik.ld.dict.archit.model.CalculatorState;

/**
 * The view model can add input rows, show the result text and state, and show or hide the result.
 */
public interface CalculatorDetailCallback {
    void reset();
    void addInputRow(LinearLayout row);
    void clear();
    void showResult(String result);
    void showItem(CalculatorState state);
    void setResultVisible(boolean visible);
}
