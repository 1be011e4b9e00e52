package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as SimpleCalculatorsBinding2.
 */
public class SimpleCalculatorsTabletBinding extends SimpleCalculatorsBinding2 {

    public SimpleCalculatorsTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
