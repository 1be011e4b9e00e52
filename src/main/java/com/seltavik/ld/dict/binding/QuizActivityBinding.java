/*
 * Keeps the quiz screen's thirteen views as final fields, set once by the protected constructor,
 * so a subclass that finds the views must supply all of them in one call. The class itself binds
 * nothing; its only other input is the local field count, passed on to ViewDataBinding unchanged.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the odd-one-out quiz layout: the counters, the question, the control buttons, the pause
 * overlay and the loading spinner. The four option images are looked up by id by the activity.
 */
public abstract class QuizActivityBinding extends ViewDataBinding {

    public final View hintButton;

    public final View hintLayout;

    public final ProgressBar loadingProgress;

    public final View pauseButton;

    public final View pauseMenu;

    public final View pauseOverlay;

    public final TextView questionNumberText;

    public final TextView questionText;

    public final View resumeButton;

    public final View skipButton;

    public final View soundButton;

    public final TextView timerText;

    public final TextView totalQuestionsText;

    /**
     * Parameters run alphabetically by name. Twelve of the thirteen share a type with another
     * parameter (eight View, four TextView), so a caller that swaps two of one type still compiles
     * but wires the wrong view.
     */
    protected QuizActivityBinding(DataBindingComponent component, View root, int localFieldCount,
                                  View hintButton, View hintLayout, ProgressBar loadingProgress,
                                  View pauseButton, View pauseMenu, View pauseOverlay,
                                  TextView questionNumberText, TextView questionText,
                                  View resumeButton, View skipButton, View soundButton,
                                  TextView timerText, TextView totalQuestionsText) {
        super(component, root, localFieldCount);
        this.hintButton = hintButton;
        this.hintLayout = hintLayout;
        this.loadingProgress = loadingProgress;
        this.pauseButton = pauseButton;
        this.pauseMenu = pauseMenu;
        this.pauseOverlay = pauseOverlay;
        this.questionNumberText = questionNumberText;
        this.questionText = questionText;
        this.resumeButton = resumeButton;
        this.skipButton = skipButton;
        this.soundButton = soundButton;
        this.timerText = timerText;
        this.totalQuestionsText = totalQuestionsText;
    }

}
