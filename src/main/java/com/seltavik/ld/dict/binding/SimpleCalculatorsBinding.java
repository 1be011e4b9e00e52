/*
 * Holds the views of the series/parallel calculator layout and the two variables its bindings
 * read, while a subclass finds the views and does the binding. Each view arrives through the
 * constructor and is stored in a final field, so it is set once and never changes. The setters are
 * abstract: the subclass stores the value, marks it dirty and asks for a rebind. A view model must
 * be set before clicks or count changes do anything, and a calculator whenever a new result should
 * show.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.dict.archit.model.CalculatorState;
import com.seltavik.ld.dict.archit.viewmodel.CalculatorDetailViewModel;

/**
 * Binds the series/parallel calculator layout: the count input and its label, the container the
 * input rows go into, the two buttons and the result panel.
 */
public abstract class SimpleCalculatorsBinding extends ViewDataBinding {

    public final Button calculateButton;

    public final EditText countInput;

    public final TextView countLabel;

    public final Button resetButton;

    public final View resultLayout;

    public final TextView resultText;

    public final LinearLayout rowsContainer;

    /**
     * Set through setCalculator. Its result fills resultText.
     */
    protected CalculatorState mCalculator;

    /**
     * Set through setViewModel. The buttons and the count input report to it.
     */
    protected CalculatorDetailViewModel mViewModel;

    /**
     * Parameters come in the alphabetical order of the field names, so a subclass passes each view
     * in that order, not in its slot order.
     */
    protected SimpleCalculatorsBinding(DataBindingComponent component, View root, int localFieldCount,
                                       Button calculateButton, EditText countInput,
                                       TextView countLabel, Button resetButton, View resultLayout,
                                       TextView resultText, LinearLayout rowsContainer) {
        super(component, root, localFieldCount);
        this.calculateButton = calculateButton;
        this.countInput = countInput;
        this.countLabel = countLabel;
        this.resetButton = resetButton;
        this.resultLayout = resultLayout;
        this.resultText = resultText;
        this.rowsContainer = rowsContainer;
    }

    public abstract void setCalculator(CalculatorState calculator);

    public abstract void setViewModel(CalculatorDetailViewModel viewModel);

}
