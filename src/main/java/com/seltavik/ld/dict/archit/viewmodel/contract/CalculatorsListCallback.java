package com.seltavik.ld.dict.archit.viewmodel.contract;

/**
 * Whether the list is enabled is the only thing the view model pushes back to this screen.
 */
public interface CalculatorsListCallback {
    void setListEnabled(boolean isEnabled);
}
