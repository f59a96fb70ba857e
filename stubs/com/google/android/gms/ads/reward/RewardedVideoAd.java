// Stand-in for the Google Mobile Ads SDK, which can't be had here. Only the members this app calls.
// No ad ever loads: loadAd() reports onRewardedVideoAdFailedToLoad, isLoaded() is false, show() does nothing.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Error code passed to onRewardedVideoAdFailedToLoad: no ad to show. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
