/*
 * Exposes the views of a calculator screen: weight and speed edit fields, two answer texts, two
 * pairs of calculate and reset buttons, a scroll view with its inner layouts, and an ad banner in
 * its container. It declares no bound variables or setters, so callers read and write the views
 * directly. The constructor only stores the references a subclass passes in.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class CalculatorBinding extends ViewDataBinding {

    /**
     * The banner and its container layout are only held here; nothing in this class loads an ad.
     */
    public final AdView adView;

    public final LinearLayout adViewLayout;

    public final LinearLayout allViews;

    /**
     * Declared as TextView rather than EditText, so only TextView methods are available through
     * it.
     */
    public final TextView answerEditTxt1;


    public final TextView answerEditTxt2;

    public final LinearLayout btnLayout;

    public final Button calculateButton;

    public final Button calculateButton1;

    public final RelativeLayout rootLayout;

    public final Button resetButton;

    public final Button resetButton1;

    public final ScrollView scrollView;

    public final EditText speedEdit;

    public final EditText speedAfterEdit;

    public final EditText speedBeforeEdit;

    public final EditText weightEdit;

    public final EditText weightEdit1;

    protected CalculatorBinding(DataBindingComponent component, View root, int localFieldCount,
                                AdView adView, LinearLayout adViewLayout,
                                LinearLayout allViews, TextView answerEditTxt1,
                                TextView answerEditTxt2, LinearLayout btnLayout,
                                Button calculateButton, Button calculateButton1,
                                RelativeLayout rootLayout, Button resetButton,
                                Button resetButton1, ScrollView scrollView, EditText speedEdit,
                                EditText speedAfterEdit, EditText speedBeforeEdit,
                                EditText weightEdit, EditText weightEdit1) {
        // Every field is final and assigned once here; a null passed by the subclass stays null
        // for the life of the binding.
        super(component, root, localFieldCount);
        this.adView = adView;
        this.adViewLayout = adViewLayout;
        this.allViews = allViews;
        this.answerEditTxt1 = answerEditTxt1;
        this.answerEditTxt2 = answerEditTxt2;
        this.btnLayout = btnLayout;
        this.calculateButton = calculateButton;
        this.calculateButton1 = calculateButton1;
        this.rootLayout = rootLayout;
        this.resetButton = resetButton;
        this.resetButton1 = resetButton1;
        this.scrollView = scrollView;
        this.speedEdit = speedEdit;
        this.speedAfterEdit = speedAfterEdit;
        this.speedBeforeEdit = speedBeforeEdit;
        this.weightEdit = weightEdit;
        this.weightEdit1 = weightEdit1;
    }

}
