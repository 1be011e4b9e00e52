// Stand-in for Google Mobile Ads reward.RewardItem (play-services-ads is not served); no reward is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
