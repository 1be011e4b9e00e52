/*
 * Exposes a form's views, among them text inputs, a radio group with two radio buttons, a unit
 * spinner, submit and next buttons, a result text, an ad banner and a scroll view. It also holds
 * two bound objects, a CableSizeInput and a CableSizeViewModel. The constructor only stores the
 * view references it is given, and which view goes in which field is up to the caller. The two
 * abstract setters leave it to subclasses how those objects reach the views.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.dict.archit.model.CableSizeInput;
import com.seltavik.ld.dict.archit.viewmodel.CableSizeViewModel;
import com.google.android.gms.ads.AdView;

public abstract class ToolFormBinding extends ViewDataBinding {

    public final AdView adView;

    public final LinearLayout containerTop;


    public final LinearLayout containerBottom;

    public final TextView titleText;

    public final EditText inputEdit;

    public final LinearLayout optionsLayout;

    public final LinearLayout footerLayout;

    public final Button submitButton;

    public final TextView resultText;

    public final EditText answerEdit;

    public final RelativeLayout rootLayout;

    public final RadioGroup optionGroup;

    public final RadioButton optionFirst;

    public final RadioButton optionSecond;

    public final Button nextButton;

    public final ScrollView scrollView;

    public final Spinner unitSpinner;


    public final EditText valueEdit;

    /**
     * Both bound objects are protected and never read in this class; only subclasses, through the
     * setters below, assign and use them.
     */
    protected CableSizeInput formState;

    protected CableSizeViewModel screenViewModel;

    protected ToolFormBinding(DataBindingComponent component, View root, int localFieldCount,
                              AdView adView, LinearLayout containerTop,
                              LinearLayout containerBottom,
                              TextView titleText, EditText inputEdit,
                              LinearLayout optionsLayout,
                              LinearLayout footerLayout,
                              Button submitButton, TextView resultText,
                              EditText answerEdit, RelativeLayout rootLayout,
                              RadioGroup optionGroup, RadioButton optionFirst,
                              RadioButton optionSecond, Button nextButton,
                              ScrollView scrollView, Spinner unitSpinner,
                              EditText valueEdit) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(component, root, localFieldCount);
        this.adView = adView;
        this.containerTop = containerTop;
        this.containerBottom = containerBottom;
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.optionsLayout = optionsLayout;
        this.footerLayout = footerLayout;
        this.submitButton = submitButton;
        this.resultText = resultText;
        this.answerEdit = answerEdit;
        this.rootLayout = rootLayout;
        this.optionGroup = optionGroup;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.unitSpinner = unitSpinner;
        this.valueEdit = valueEdit;
    }

    /**
     * Implemented by subclasses, which decide how the CableSizeInput reaches the views.
     */
    public abstract void setFormState(CableSizeInput screenState);

    /**
     * Independent of setFormState; nothing in this class requires the two setters to be called in
     * a set order.
     */
    public abstract void setScreenViewModel(CableSizeViewModel screenViewModel);
}
