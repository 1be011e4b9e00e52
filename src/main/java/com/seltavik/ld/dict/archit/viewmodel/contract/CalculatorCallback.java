package com.seltavik.ld.dict.archit.viewmodel.contract;

import com.seltavik.ld.dict.archit.model.CalcModel;

/**
 * The screen also reports its type and unit spinner positions back to the view model.
 */
public interface CalculatorCallback {
    void clear();
    void showModel(CalcModel model);
    int getTypePosition();
    int getUnitPosition();
}
