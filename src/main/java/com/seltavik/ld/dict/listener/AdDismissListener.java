/*
 * Has two methods, so it needs an anonymous class or an implementing type rather than a lambda.
 */
package com.seltavik.ld.dict.listener;

/**
 * Told when a click animation starts and when it has finished.
 */
public interface AdDismissListener {
    void onStarted();

    void onFinished();
}
