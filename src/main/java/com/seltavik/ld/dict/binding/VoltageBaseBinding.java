/*
 * Holds the calculator's five views as public final fields, so activity code reaches them straight
 * from the binding without looking anything up. A concrete subclass maps the layout and passes
 * each view in through the constructor. The constructor sets up the base binding first and only
 * then stores the views.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the Ohm's law calculator: voltage and current inputs, the two buttons and the result text.
 */
public abstract class VoltageBaseBinding extends ViewDataBinding {

    public final View calculateButton;

    public final View clearButton;

    public final EditText currentInput;

    public final TextView resultText;

    public final EditText voltageInput;

    protected VoltageBaseBinding(DataBindingComponent component, View root, int localFieldCount,
                                 View calculateButton, View clearButton, EditText currentInput,
                                 TextView resultText, EditText voltageInput) {
        super(component, root, localFieldCount);
        this.calculateButton = calculateButton;
        this.clearButton = clearButton;
        this.currentInput = currentInput;
        this.resultText = resultText;
        this.voltageInput = voltageInput;
    }

}
