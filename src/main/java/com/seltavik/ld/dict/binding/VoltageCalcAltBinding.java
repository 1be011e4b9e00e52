package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as VoltageCalcBinding.
 */
public class VoltageCalcAltBinding extends VoltageCalcBinding {

    public VoltageCalcAltBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
