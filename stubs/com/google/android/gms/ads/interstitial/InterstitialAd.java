// Stand-in for the Google Mobile Ads SDK, which can't be had here. Only the members this app calls.
// No ad ever loads: load() reports onAdFailedToLoad at once.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No ads in this build (stand-in SDK)",
                "com.google.android.gms.ads"));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
