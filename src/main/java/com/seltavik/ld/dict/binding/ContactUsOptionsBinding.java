/*
 * Holds the contact dialog's buttons as plain View fields, assigned once by the constructor from
 * views a concrete binding has found. It attaches no listeners itself.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the contact options dialog: one button per way of getting in touch and a cancel button.
 */
public abstract class ContactUsOptionsBinding extends ViewDataBinding {

    public final View cancelButton;

    public final View emailButton;

    public final View facebookButton;

    public final View instagramButton;

    public final View tumblrButton;

    public final View twitterButton;

    /**
     * localFieldCount goes to ViewDataBinding, and the six views are stored in parameter order,
     * which a subclass must match slot for slot.
     */
    protected ContactUsOptionsBinding(DataBindingComponent component, View root,
                                      int localFieldCount, View cancelButton, View emailButton,
                                      View facebookButton, View instagramButton, View tumblrButton,
                                      View twitterButton) {
        super(component, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.emailButton = emailButton;
        this.facebookButton = facebookButton;
        this.instagramButton = instagramButton;
        this.tumblrButton = tumblrButton;
        this.twitterButton = twitterButton;
    }

}
