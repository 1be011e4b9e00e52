// Stand-in for Google Mobile Ads reward.RewardedVideoAd (play-services-ads is not served): never loads, never rewards.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public class RewardedVideoAd {
    private final NoFill noFill = new NoFill();
    private RewardedVideoAdListener adListener;

    public boolean isLoaded() {
        return false;
    }

    /**
     * Ignores both arguments, and a load made from inside the failure callback is dropped by
     * NoFill.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        noFill.request(new NoFill.Target() {
            @Override
            public void onFailed(int errorCode) {
                if (adListener != null) {
                    adListener.onRewardedVideoAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public void show() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        adListener = listener;
    }
}
