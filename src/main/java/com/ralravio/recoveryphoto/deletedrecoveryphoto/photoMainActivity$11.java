package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener for the home screen's interstitial. Only dismissal does anything, opening the exit
 * screen that a back press would otherwise open directly.
 */
public class photoMainActivity$11 implements InterstitialAdListener {
    public final photoMainActivity activity;

    public photoMainActivity$11(photoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(this.activity, Exit_activity.class);
        this.activity.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
