/*
 * Holds the three views of the edit dialog as final fields, set once by the protected constructor
 * from a subclass that found them in the inflated tree; it binds no variables itself.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the edit dialog layout: the category name input and its cancel and save buttons.
 */
public abstract class DialogEditBinding extends ViewDataBinding {

    public final View cancelButton;

    public final EditText categoryNameInput;

    public final View saveButton;

    /**
     * The view arguments are stored without checks, so a null from the caller stays null.
     */
    protected DialogEditBinding(DataBindingComponent component, View root, int localFieldCount,
                                View cancelButton, EditText categoryNameInput, View saveButton) {
        super(component, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.categoryNameInput = categoryNameInput;
        this.saveButton = saveButton;
    }

}
