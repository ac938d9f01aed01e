// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served here). Loads
// never fail here, so nothing creates one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    LoadAdError(String message) {
        super(message);
    }
}
