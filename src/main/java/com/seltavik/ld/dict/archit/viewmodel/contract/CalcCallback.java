/*
 * Lets a calc view model clear its screen or show a CalcModel.
 */
package com.seltavik.ld.dict.archit.viewmodel.contract;

import com.seltavik.ld.dict.archit.model.CalcModel;

public interface CalcCallback {
    void clear();
    void showModel(CalcModel calcModel);
}
