/*
 * Stand-in for the ad network SDK (an ad service, not rebuilt here): no network and no ads.
 * Loading always reports "no fill" through onError, so no interstitial ever becomes loaded.
 */
package com.facebook.ads;

/**
 * Empty here, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
