// Stand-in for the Google Consent SDK ConsentInformation (not served): the request is never treated as from the EEA.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        // Fixed answer; the SDK says true while location is unknown.
        return false;
    }
}
