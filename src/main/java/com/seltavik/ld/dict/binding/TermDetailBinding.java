/*
 * Keeps nine views of the term detail screen in final fields that a subclass fills once through
 * the constructor. The class binds no values itself, so callers reach each view through its field.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the feature detail screen: the header with image, name and speech toggle, the detail list and the play and paging controls.
 */
public abstract class TermDetailBinding extends ViewDataBinding {

    public final ImageView autoPlayIcon;

    public final ImageView autoPlayPauseIcon;

    public final LinearLayout linearTopHeader;

    /**
     * Typed View rather than a button class, so any view can serve as this paging control.
     */
    public final View nextButton;

    public final View previousButton;

    public final ToggleButton speakToggle;

    public final ExpandableListView termDetailList;

    public final ImageView termImage;

    public final TextView termName;

    /**
     * Parameters come in the alphabetical order of the field names, so a subclass must reorder its
     * slots to match, as TermDetailBindingImpl does.
     */
    protected TermDetailBinding(DataBindingComponent component, View root, int localFieldCount,
                                ImageView autoPlayIcon, ImageView autoPlayPauseIcon,
                                LinearLayout linearTopHeader, View nextButton, View previousButton,
                                ToggleButton speakToggle, ExpandableListView termDetailList,
                                ImageView termImage, TextView termName) {
        super(component, root, localFieldCount);
        this.autoPlayIcon = autoPlayIcon;
        this.autoPlayPauseIcon = autoPlayPauseIcon;
        this.linearTopHeader = linearTopHeader;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.speakToggle = speakToggle;
        this.termDetailList = termDetailList;
        this.termImage = termImage;
        this.termName = termName;
    }

}
