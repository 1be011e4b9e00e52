package com.seltavik.ld.dict.archit.viewmodel.contract;

import android.widget.LinearLayout;

import com.seltavik.ld.dict.archit.model.CalculatorState;

/**
 * The view model can push a header layout, a title, state items and loading state.
 */
public interface CalculatorDetailCallback {
    void reset();
    void setHeader(LinearLayout header);
    void clear();
    void showTitle(String title);
    void showItem(CalculatorState state);
    void setLoading(boolean isEnabled);
}
