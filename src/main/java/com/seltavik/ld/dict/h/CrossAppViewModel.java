package com.seltavik.ld.dict.h;

import androidx.lifecycle.ViewModel;

/**
 * View model of the cross-app menu; it holds no state of its own.
 */
public class CrossAppViewModel extends ViewModel {
}
