/*
 * Holds the calculator views that a concrete binding finds and casts, plus the model and view
 * model fields it fills. The constructor only stores the views. How the variables reach the views
 * is left to the subclass through the two abstract setters.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.dict.archit.model.CalcModel;
import com.seltavik.ld.dict.archit.viewmodel.CalcViewModel;

/**
 * Binds the power factor calculator: the two power inputs, the buttons and the result panel, from the bound model and view model.
 */
public abstract class CalcBaseBinding extends ViewDataBinding {

    public final Button calculateButton;

    public final Button clearButton;

    public final EditText inputA;

    public final EditText inputB;

    public final View inputLayout;

    public final TextView resultText;

    /**
     * Starts null and is changed only by code outside this class, through the abstract
     * setViewModel.
     */
    protected CalcViewModel viewModel;

    /**
     * Starts null in the same way; setModel is the declared way to fill it.
     */
    protected CalcModel model;


    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observed fields, and the
     * views are stored in parameter order, so a subclass must pass its slots in exactly this
     * order.
     */
    protected CalcBaseBinding(DataBindingComponent component, View root, int localFieldCount,
                              Button calculateButton, Button clearButton, EditText inputA,
                              EditText inputB, View inputLayout, TextView resultText) {
        super(component, root, localFieldCount);
        this.calculateButton = calculateButton;
        this.clearButton = clearButton;
        this.inputA = inputA;
        this.inputB = inputB;
        this.inputLayout = inputLayout;
        this.resultText = resultText;
    }

    public abstract void setViewModel(CalcViewModel viewModel);

    public abstract void setModel(CalcModel model);

}
