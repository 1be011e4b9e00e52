/*
 * Subclasses the phone binding without overriding anything, so construction maps the same eight
 * slots and requires the same view types.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as SimpleCalculatorsBindingImpl.
 */
public class SimpleCalculatorsTabletBinding extends SimpleCalculatorsBindingImpl {

    public SimpleCalculatorsTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
