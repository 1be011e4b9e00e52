// Stand-in for Google Mobile Ads InterstitialAd (play-services-ads is not served): never loaded, never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final NoFill noFill = new NoFill();
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Skips the SDK's check that an ad unit ID is set first.
     */
    public void loadAd(AdRequest request) {
        noFill.request(new NoFill.Target() {
            @Override
            public void onFailed(int errorCode) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public void show() {
    }
}
