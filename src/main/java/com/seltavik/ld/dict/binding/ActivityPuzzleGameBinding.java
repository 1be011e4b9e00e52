/*
 * Holds only view references for the puzzle screen. Unlike the other bindings here, it declares no
 * layout variables and no abstract setters, so nothing is bound from a view model through this
 * class. The protected constructor copies each mapped view into a public final field.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the sliding puzzle: the coin and attempt counters, the 3x3 board, the hint image and the game buttons.
 */
public abstract class ActivityPuzzleGameBinding extends ViewDataBinding {

    public final TextView attemptCountText;

    public final TextView coinCountText;

    /**
     * These controls are typed as plain View, so only View methods such as click listeners are
     * available without a cast.
     */
    public final View coinIcon;

    public final View getCoinsButton;

    public final View hintButton;

    /**
     * The only field typed as ImageView, so its drawable can be set directly.
     */
    public final ImageView hintImage;

    /**
     * The board container; no field here refers to any single tile.
     */
    public final LinearLayout puzzleLayout;

    public final View shareButton;

    public final View shuffleButton;

    protected ActivityPuzzleGameBinding(DataBindingComponent component, View root,
                                        int localFieldCount, TextView attemptCountText,
                                        TextView coinCountText, View coinIcon, View getCoinsButton,
                                        View hintButton, ImageView hintImage,
                                        LinearLayout puzzleLayout, View shareButton,
                                        View shuffleButton) {
        // localFieldCount goes to ViewDataBinding; with no variables declared, no field is
        // observed by this class itself.
        super(component, root, localFieldCount);
        this.attemptCountText = attemptCountText;
        this.coinCountText = coinCountText;
        this.coinIcon = coinIcon;
        this.getCoinsButton = getCoinsButton;
        this.hintButton = hintButton;
        this.hintImage = hintImage;
        this.puzzleLayout = puzzleLayout;
        this.shareButton = shareButton;
        this.shuffleButton = shuffleButton;
    }

}
