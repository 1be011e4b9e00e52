/*
 * Takes only the Application and passes it to AndroidViewModel, adding no callback, fields or
 * methods.
 */
package com.seltavik.ld.dict.archit.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * View model of the quiz category screen; it holds no state of its own.
 */
public class QuizViewModel extends AndroidViewModel {

    public QuizViewModel(Application application) {
        super(application);
    }
}
