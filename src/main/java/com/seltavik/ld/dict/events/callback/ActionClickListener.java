/*
 * Lets one handler serve many views. Each listener stores a fixed source id and forwards every
 * click together with it, so the handler tells clicks apart by id rather than by view.
 */
package com.seltavik.ld.dict.events.callback;

import android.view.View;

/**
 * Click listener of a binding: hands the click to its handler with the id it was made with.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final ActionHandler handler;
    private final int sourceId;

    public ActionClickListener(ActionHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        handler.onCallbackClick(sourceId, v);
    }

    public interface ActionHandler {
        void onCallbackClick(int sourceId, View v);
    }
}
