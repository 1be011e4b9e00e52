/*
 * Lets a view model drive the cable size screen without holding its views. Results go out as a
 * CableSizeInput, and the spinner position and checked radio view id come back as ints.
 */
package com.seltavik.ld.dict.archit.viewmodel.contract;

import com.seltavik.ld.dict.archit.model.CableSizeInput;

/**
 * The cable size screen shows a calculated result, clears its form and reports its spinner and
 * radio selection.
 */
public interface CableSizeCallback {
    void showResult(CableSizeInput input);

    void clear();

    int getSpinnerPosition();

    int getCheckedRadioId();
}
