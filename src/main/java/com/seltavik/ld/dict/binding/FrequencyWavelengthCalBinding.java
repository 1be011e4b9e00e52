/*
 * Exposes the eight views of the frequency and wavelength calculator as final fields. A subclass
 * finds them and passes them once through the protected constructor. The fields are never
 * reassigned, and this class adds no listeners or variables.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the frequency and wavelength calculator: each direction has its input, its calculate and reset buttons and its result.
 */
public abstract class FrequencyWavelengthCalBinding extends ViewDataBinding {

    public final Button calculateFrequencyButton;

    public final Button calculateWavelengthButton;

    public final EditText frequencyInput;

    public final TextView frequencyResult;

    public final Button resetButton;

    /**
     * Named only by a suffix; which group it belongs to is decided by the subclass's slot mapping,
     * not here.
     */
    public final Button resetButton1;

    public final EditText wavelengthInput;

    public final TextView wavelengthResult;

    /**
     * Parameters run in alphabetical field order, so both reset buttons sit between
     * frequencyResult and wavelengthInput; each argument is stored as given.
     */
    protected FrequencyWavelengthCalBinding(DataBindingComponent component, View root, int localFieldCount,
                                 Button calculateFrequencyButton, Button calculateWavelengthButton,
                                 EditText frequencyInput, TextView frequencyResult,
                                 Button resetButton, Button resetButton1, EditText wavelengthInput,
                                 TextView wavelengthResult) {
        super(component, root, localFieldCount);
        this.calculateFrequencyButton = calculateFrequencyButton;
        this.calculateWavelengthButton = calculateWavelengthButton;
        this.frequencyInput = frequencyInput;
        this.frequencyResult = frequencyResult;
        this.resetButton = resetButton;
        this.resetButton1 = resetButton1;
        this.wavelengthInput = wavelengthInput;
        this.wavelengthResult = wavelengthResult;
    }

}
