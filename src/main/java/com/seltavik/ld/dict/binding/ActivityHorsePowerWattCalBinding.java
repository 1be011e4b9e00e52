/*
 * Abstract base for the horsepower and watt converter binding. The protected constructor stores
 * the seven mapped views in public final fields. There are two separate layout variables, a
 * CalculatorViewModel and a CalcModel, each with its own abstract setter for the subclass to
 * implement.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.dict.archit.model.CalcModel;
import com.seltavik.ld.dict.archit.viewmodel.CalculatorViewModel;

/**
 * Binds the horsepower and watt converter: the two spinners, the value input, its unit label, the buttons and the result panel.
 */
public abstract class ActivityHorsePowerWattCalBinding extends ViewDataBinding {

    public final Button calculateButton;

    /**
     * Only this input is typed as EditText; secondInput is typed as TextView, so EditText methods
     * on it need a cast.
     */
    public final EditText firstInput;

    public final Spinner firstSpinner;

    /**
     * Held as a plain View, so only View methods such as visibility are available without a cast.
     */
    public final View resultLayout;

    public final TextView secondInput;

    public final Spinner secondSpinner;

    public final TextView unitLabel;

    /**
     * Both variables are protected and are set only through the setters below. Neither setter
     * depends on the other being called first, as far as this class goes.
     */
    protected CalculatorViewModel viewModel;

    protected CalcModel calcModel;


    protected ActivityHorsePowerWattCalBinding(DataBindingComponent component, View root,
                                               int localFieldCount, Button calculateButton,
                                               EditText firstInput, Spinner firstSpinner,
                                               View resultLayout, TextView secondInput,
                                               Spinner secondSpinner, TextView unitLabel) {
        // localFieldCount goes to ViewDataBinding and is not otherwise used here.
        super(component, root, localFieldCount);
        this.calculateButton = calculateButton;
        this.firstInput = firstInput;
        this.firstSpinner = firstSpinner;
        this.resultLayout = resultLayout;
        this.secondInput = secondInput;
        this.secondSpinner = secondSpinner;
        this.unitLabel = unitLabel;
    }

    public abstract void setViewModel(CalculatorViewModel viewModel);

    public abstract void setCalcModel(CalcModel calcModel);

}
