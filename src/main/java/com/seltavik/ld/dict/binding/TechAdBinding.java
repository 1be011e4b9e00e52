/*
 * Stores the two views a subclass finds in final fields set once by this constructor; they are
 * typed View, so any view class can fill either role.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the house ad layout: its close and visit buttons.
 */
public abstract class TechAdBinding extends ViewDataBinding {

    public final View closeButton;

    public final View visitButton;

    protected TechAdBinding(DataBindingComponent component, View root, int localFieldCount,
                            View closeButton, View visitButton) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.visitButton = visitButton;
    }

}
