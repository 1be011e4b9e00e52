// Part of the Google Mobile Ads stand-in: answers every ad request with "no fill" (error 3).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports a failed load on the main thread, as the SDK does after its request. A load made from
 * inside that failure callback is dropped, so callers that retry on failure do not loop forever.
 */
public final class NoFill {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean reporting;

    public interface Target {
        void onFailed(int errorCode);
    }

    public void request(final Target target) {
        if (reporting) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                reporting = true;
                try {
                    target.onFailed(AdRequest.ERROR_CODE_NO_FILL);
                } finally {
                    reporting = false;
                }
            }
        });
    }
}
