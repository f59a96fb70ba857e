// Stand-in for the Google Mobile Ads SDK, which can't be had here. Only the members this app calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
