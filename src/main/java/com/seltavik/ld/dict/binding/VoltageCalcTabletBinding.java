/*
 * Adds nothing of its own; construction goes straight to VoltageCalcBinding, so any change to that
 * class's slot map also changes how this layout binds.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as VoltageCalcBinding.
 */
public class VoltageCalcTabletBinding extends VoltageCalcBinding {

    public VoltageCalcTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
