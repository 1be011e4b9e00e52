/*
 * Adds nothing of its own, so any change to the phone binding also applies to tablet screens.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant: the same ids, slots and wiring as CableSizeCalBinding.
 */
public class CableSizeCalTabletBinding extends CableSizeCalBinding {

    public CableSizeCalTabletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
