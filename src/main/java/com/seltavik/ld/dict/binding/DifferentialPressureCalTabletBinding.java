package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as DifferentialPressureCalBinding2.
 */
public class DifferentialPressureCalTabletBinding extends DifferentialPressureCalBinding2 {

    public DifferentialPressureCalTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
