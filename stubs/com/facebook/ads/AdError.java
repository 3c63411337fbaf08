/*
 * Stand-in for the ad network SDK (an ad service, not rebuilt here): no network and no ads.
 * Loading always reports "no fill" through onError, so no interstitial ever becomes loaded.
 */
package com.facebook.ads;

/**
 * Carries only a message, while the SDK's AdError also has an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
