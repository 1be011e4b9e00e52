/*
 * Abstract base for the milling speed calculator binding. It holds the five input fields, the
 * calculate and reset buttons and the four output texts as public final fields, set once by a
 * subclass from its mapped views.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the milling speed calculator: five inputs, the two buttons and the four outputs.
 */
public abstract class MillingSpeedCalBinding extends ViewDataBinding {

    public final Button calculateButton;

    public final EditText cuttingSpeedEdit;

    public final EditText diameterEdit;

    public final TextView feedPerRevOutput;

    public final EditText feedPerToothEdit;

    public final EditText lengthEdit;

    public final Button resetButton;

    public final TextView rpmOutput;

    public final TextView tableFeedOutput;

    public final EditText teethEdit;

    public final TextView timeOutput;

    /**
     * Views are taken by position in alphabetical order of their names, not in layout order, so a
     * subclass must pass each view in exactly this order. Two EditTexts or two TextViews passed in
     * swapped order would still compile but would fill the wrong fields.
     */
    protected MillingSpeedCalBinding(DataBindingComponent component, View root,
                                     int localFieldCount, Button calculateButton,
                                     EditText cuttingSpeedEdit, EditText diameterEdit,
                                     TextView feedPerRevOutput, EditText feedPerToothEdit,
                                     EditText lengthEdit, Button resetButton, TextView rpmOutput,
                                     TextView tableFeedOutput, EditText teethEdit,
                                     TextView timeOutput) {
        super(component, root, localFieldCount);
        this.calculateButton = calculateButton;
        this.cuttingSpeedEdit = cuttingSpeedEdit;
        this.diameterEdit = diameterEdit;
        this.feedPerRevOutput = feedPerRevOutput;
        this.feedPerToothEdit = feedPerToothEdit;
        this.lengthEdit = lengthEdit;
        this.resetButton = resetButton;
        this.rpmOutput = rpmOutput;
        this.tableFeedOutput = tableFeedOutput;
        this.teethEdit = teethEdit;
        this.timeOutput = timeOutput;
    }

}
