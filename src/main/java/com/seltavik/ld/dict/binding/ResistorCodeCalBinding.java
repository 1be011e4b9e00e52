/*
 * Holds the resistor colour code screen's views as final fields that a subclass fills once through
 * the protected constructor; the local field count goes to ViewDataBinding unchanged.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the resistor colour code layout: four band spinners, the two buttons and the two result
 * texts, all fixed at construction.
 */
public abstract class ResistorCodeCalBinding extends ViewDataBinding {

    public final Spinner band1Spinner;

    public final Spinner band2Spinner;

    public final Spinner band3Spinner;

    public final View calculateButton;

    public final View resetButton;

    public final TextView resistanceText;

    public final Spinner toleranceSpinner;

    public final TextView toleranceText;

    /**
     * Parameters run alphabetically, so toleranceSpinner sits between resistanceText and
     * toleranceText rather than with the band spinners. There are four Spinners, two Views and two
     * TextViews, so a caller that swaps two of one type still compiles.
     */
    protected ResistorCodeCalBinding(DataBindingComponent component, View root, int localFieldCount,
                                     Spinner band1Spinner, Spinner band2Spinner,
                                     Spinner band3Spinner, View calculateButton, View resetButton,
                                     TextView resistanceText, Spinner toleranceSpinner,
                                     TextView toleranceText) {
        super(component, root, localFieldCount);
        this.band1Spinner = band1Spinner;
        this.band2Spinner = band2Spinner;
        this.band3Spinner = band3Spinner;
        this.calculateButton = calculateButton;
        this.resetButton = resetButton;
        this.resistanceText = resistanceText;
        this.toleranceSpinner = toleranceSpinner;
        this.toleranceText = toleranceText;
    }

}
