/*
 * Exposes the seven views of the differential pressure calculator as final fields, all filled once
 * by the protected constructor and never reassigned; it holds no variables or listeners of its
 * own.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the differential pressure calculator: four inputs, the two buttons and the result text.
 */
public abstract class DifferentialPressureCalBinding extends ViewDataBinding {

    public final View calculateButton;

    public final EditText inDiaInput;

    public final EditText outDiaInput;

    public final EditText quantityInput;

    public final View resetButton;

    public final TextView resultText;

    public final EditText sgInput;

    /**
     * The view parameters are in alphabetical order of the field names, so subclasses must pass
     * the views in that order, not in layout order; each argument is stored as given, null
     * included.
     */
    protected DifferentialPressureCalBinding(DataBindingComponent component, View root,
                                             int localFieldCount, View calculateButton,
                                             EditText inDiaInput, EditText outDiaInput,
                                             EditText quantityInput, View resetButton,
                                             TextView resultText, EditText sgInput) {
        super(component, root, localFieldCount);
        this.calculateButton = calculateButton;
        this.inDiaInput = inDiaInput;
        this.outDiaInput = outDiaInput;
        this.quantityInput = quantityInput;
        this.resetButton = resetButton;
        this.resultText = resultText;
        this.sgInput = sgInput;
    }

}
