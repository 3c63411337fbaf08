/*
 * Stand-in for the ad network SDK (an ad service, not rebuilt here): no network and no ads.
 * Loading always reports "no fill" through onError, so no interstitial ever becomes loaded.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
