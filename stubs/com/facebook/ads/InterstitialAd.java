/*
 * Stand-in for the ad network SDK (an ad service, not rebuilt here): no network and no ads.
 * Loading always reports "no fill" through onError, so no interstitial ever becomes loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // The callback runs synchronously inside loadAd, whereas the SDK calls back after its
            // network request completes.
            listener.onError(this, new AdError("No fill"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
