/*
 * Holds the puzzle picker's download button and image grid as final fields. A subclass finds the
 * views and passes them to the constructor, together with the local field count that goes straight
 * to ViewDataBinding.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the puzzle picker: the download button and the grid of puzzle images.
 */
public abstract class PuzzleImageListBinding extends ViewDataBinding {

    public final View downloadButton;

    public final GridView imageGrid;

    protected PuzzleImageListBinding(DataBindingComponent component, View root,
                                     int localFieldCount, View downloadButton, GridView imageGrid) {
        super(component, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.imageGrid = imageGrid;
    }

}
