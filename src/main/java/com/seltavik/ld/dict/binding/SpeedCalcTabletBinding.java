/*
 * Inherits everything, so the tablet layout must hold the same twelve slots with the same view
 * types that SpeedCalcBinding casts.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as SpeedCalcBinding.
 */
public class SpeedCalcTabletBinding extends SpeedCalcBinding {

    public SpeedCalcTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
