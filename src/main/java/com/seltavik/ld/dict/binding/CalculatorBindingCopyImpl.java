package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as CalculatorBindingImpl2.
 */
public class CalculatorBindingCopyImpl extends CalculatorBindingImpl2 {

    public CalculatorBindingCopyImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
