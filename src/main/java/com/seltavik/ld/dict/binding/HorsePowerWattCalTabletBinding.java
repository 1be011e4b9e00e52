/*
 * Reuses HorsePowerWattCalBinding unchanged for the sw600dp layout; its constructor only forwards,
 * so the id table, slots, dirty bits and callbacks are shared.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as HorsePowerWattCalBinding.
 */
public class HorsePowerWattCalTabletBinding extends HorsePowerWattCalBinding {

    public HorsePowerWattCalTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
