/*
 * Exposes the contribute form's thirteen views as public final fields, set once by the
 * constructor. It declares no bound variables and no setters, so values reach the form only
 * through these fields.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the contribute form: the word and description, the optional extra fields and the submit button.
 */
public abstract class ContributeBinding extends ViewDataBinding {

    public final EditText antonymsEdit;

    public final EditText eraEdit;

    /**
     * Typed as View, not EditText, so a concrete binding can pass any view type for this
     * container.
     */
    public final View extraLayout;

    public final EditText formEdit;

    public final EditText originEdit;

    public final EditText phoneticsEdit;

    public final EditText rhymingEdit;

    public final EditText rootEdit;

    /**
     * Also typed as View, so without a cast only View methods such as setOnClickListener are
     * available.
     */
    public final View submitButton;

    public final EditText synonymsEdit;

    public final EditText usageEdit;

    public final EditText wordDescriptionEdit;

    public final EditText wordTitleEdit;

    /**
     * The parameters follow the alphabetical order of the fields, so a concrete binding must pass
     * its slots in this order, not in layout order.
     */
    protected ContributeBinding(DataBindingComponent component, View root, int localFieldCount,
                                EditText antonymsEdit, EditText eraEdit, View extraLayout,
                                EditText formEdit, EditText originEdit, EditText phoneticsEdit,
                                EditText rhymingEdit, EditText rootEdit, View submitButton,
                                EditText synonymsEdit, EditText usageEdit,
                                EditText wordDescriptionEdit, EditText wordTitleEdit) {
        super(component, root, localFieldCount);
        this.antonymsEdit = antonymsEdit;
        this.eraEdit = eraEdit;
        this.extraLayout = extraLayout;
        this.formEdit = formEdit;
        this.originEdit = originEdit;
        this.phoneticsEdit = phoneticsEdit;
        this.rhymingEdit = rhymingEdit;
        this.rootEdit = rootEdit;
        this.submitButton = submitButton;
        this.synonymsEdit = synonymsEdit;
        this.usageEdit = usageEdit;
        this.wordDescriptionEdit = wordDescriptionEdit;
        this.wordTitleEdit = wordTitleEdit;
    }

}
