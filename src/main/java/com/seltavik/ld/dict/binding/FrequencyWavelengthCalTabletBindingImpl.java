/*
 * Adds nothing to FrequencyWavelengthCalBindingImpl: the constructor passes the component and root
 * straight to it, so mapping and flag handling are inherited.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as FrequencyWavelengthCalBindingImpl.
 */
public class FrequencyWavelengthCalTabletBindingImpl extends FrequencyWavelengthCalBindingImpl {

    public FrequencyWavelengthCalTabletBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
