/*
 * Holds the events screen's four views as final fields, set once by the protected constructor and
 * passed in by a subclass that found them.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the events screen: the month title between its two arrows and the list of events.
 */
public abstract class EventsBinding extends ViewDataBinding {

    public final ListView eventsList;

    public final TextView monthText;

    public final ImageView nextArrow;

    public final ImageView previousArrow;

    /**
     * Parameters follow the alphabetical order of the field names, so a subclass must match that
     * order; each is stored as given.
     */
    protected EventsBinding(DataBindingComponent component, View root, int localFieldCount,
                            ListView eventsList, TextView monthText, ImageView nextArrow,
                            ImageView previousArrow) {
        super(component, root, localFieldCount);
        this.eventsList = eventsList;
        this.monthText = monthText;
        this.nextArrow = nextArrow;
        this.previousArrow = previousArrow;
    }

}
