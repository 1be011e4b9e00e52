/*
 * Holds direct references to the views of a panel with three buttons, four text views, an image, a
 * progress bar and a root layout, plus the InAppViewModel those views show. The constructor only
 * stores what a subclass hands it, and the subclass decides which view goes in which field.
 * Putting model data into the views is left to the subclass, through setItemViewModel and the
 * rebind cycle of ViewDataBinding.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.dict.archit.viewmodel.InAppViewModel;

public abstract class ActionPanelBinding extends ViewDataBinding{

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final ImageView ivTransparent;

    public final RelativeLayout rootLayout;

    public final ProgressBar progressBar;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    /**
     * Read by subclasses when they bind text and dispatch clicks; only setItemViewModel assigns
     * it, so it is null until then.
     */
    protected InAppViewModel itemViewModel;

    protected ActionPanelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 Button firstButton, Button secondButton,
                                 Button thirdButton, ImageView ivTransparent,
                                 RelativeLayout rootLayout, ProgressBar progressBar,
                                 TextView textView1, TextView textView2,
                                 TextView textView3, TextView textView4) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // the view fields are final, so every view must be supplied here.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.ivTransparent = ivTransparent;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * Implementations store the model and schedule a rebind so texts and clicks use it.
     */
    public abstract void setItemViewModel(InAppViewModel vm);

}
