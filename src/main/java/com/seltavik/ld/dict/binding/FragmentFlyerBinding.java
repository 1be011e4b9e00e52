/*
 * A subclass locates the flyer views and passes them to the protected constructor; nothing here
 * reads or changes them afterwards.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the flyer layout: the close button, the flyer card with its title and description, and
 * the secondary view. All are fixed at construction.
 */
public abstract class FragmentFlyerBinding extends ViewDataBinding {

    public final View closeButton;

    public final TextView descriptionText;

    /**
     * Typed as LinearLayout rather than View, so the view passed in must be one.
     */
    public final LinearLayout flyerLayout;

    public final View secondaryView;

    public final TextView titleText;

    /**
     * Arguments follow the alphabetical field order; each is stored as given, so a null argument
     * leaves that field null.
     */
    protected FragmentFlyerBinding(DataBindingComponent component, View root, int localFieldCount,
                                   View closeButton, TextView descriptionText,
                                   LinearLayout flyerLayout, View secondaryView,
                                   TextView titleText) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.flyerLayout = flyerLayout;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
    }

}
