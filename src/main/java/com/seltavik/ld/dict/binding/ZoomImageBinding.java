/*
 * Holds a TouchImageView and the RelativeLayout around it, stored by the constructor; with no
 * variables declared, the binding only gives callers those two views.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.dict.util.TouchImageView;

public abstract class ZoomImageBinding extends ViewDataBinding {

    public final TouchImageView zoomImage;

    public final RelativeLayout imageContainer;

    protected ZoomImageBinding(DataBindingComponent component, View root, int localFieldCount,
                               TouchImageView zoomImage, RelativeLayout imageContainer) {
        // Both references are final and set once.
        super(component, root, localFieldCount);
        this.zoomImage = zoomImage;
        this.imageContainer = imageContainer;
    }

}
