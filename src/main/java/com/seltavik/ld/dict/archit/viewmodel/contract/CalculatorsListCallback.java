package com.seltavik.ld.dict.archit.viewmodel.contract;

/**
 * Loading state is the only thing the view model pushes back to this screen.
 */
public interface CalculatorsListCallback {
    void setLoading(boolean isEnabled);
}
