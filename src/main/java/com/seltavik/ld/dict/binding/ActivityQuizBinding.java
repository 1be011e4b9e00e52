/*
 * Holds view references for the quiz screen in public final fields. The protected constructor
 * copies the sixteen mapped views in parameter order. No layout variables or setters are declared,
 * so the activities using it update every view through these fields.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the quiz screen shared by the quiz activities: counters, timer and controls, the question, the four options and the pause overlay.
 */
public abstract class ActivityQuizBinding extends ViewDataBinding {

    /**
     * A plain View, so showing or hiding it is the only thing done without a cast.
     */
    public final View loadingView;

    /**
     * The four answer options are separate TextView fields, not a list, so code that walks them
     * names each one.
     */
    public final TextView optionA;

    public final TextView optionB;

    public final TextView optionC;

    public final TextView optionD;

    public final View pauseButton;

    /**
     * The pause menu and the overlay are separate fields, so each has to be shown and hidden on
     * its own.
     */
    public final View pauseMenu;

    public final View pauseOverlay;

    /**
     * The only image field, next to questionText, so a question can carry a picture as well as
     * text.
     */
    public final ImageView questionImage;

    public final TextView questionNumberText;

    public final TextView questionText;

    /**
     * The buttons are plain View, so click listeners are all that is reachable without a cast.
     */
    public final View resumeButton;

    public final View skipButton;

    public final View soundButton;

    /**
     * timerText, questionNumberText and totalQuestionsText are TextView, so they take their text
     * directly.
     */
    public final TextView timerText;

    public final TextView totalQuestionsText;

    protected ActivityQuizBinding(DataBindingComponent component, View root, int localFieldCount,
                                  View loadingView, TextView optionA, TextView optionB,
                                  TextView optionC, TextView optionD, View pauseButton,
                                  View pauseMenu, View pauseOverlay, ImageView questionImage,
                                  TextView questionNumberText, TextView questionText,
                                  View resumeButton, View skipButton, View soundButton,
                                  TextView timerText, TextView totalQuestionsText) {
        // localFieldCount is passed on to ViewDataBinding unchanged.
        super(component, root, localFieldCount);
        this.loadingView = loadingView;
        this.optionA = optionA;
        this.optionB = optionB;
        this.optionC = optionC;
        this.optionD = optionD;
        this.pauseButton = pauseButton;
        this.pauseMenu = pauseMenu;
        this.pauseOverlay = pauseOverlay;
        this.questionImage = questionImage;
        this.questionNumberText = questionNumberText;
        this.questionText = questionText;
        this.resumeButton = resumeButton;
        this.skipButton = skipButton;
        this.soundButton = soundButton;
        this.timerText = timerText;
        this.totalQuestionsText = totalQuestionsText;
    }

}
