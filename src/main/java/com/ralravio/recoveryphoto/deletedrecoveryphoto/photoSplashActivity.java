/*
 * Splash screen that either opens photoMainActivity or first shows an interstitial ad. onCreate
 * posts timeoutTask for 4000 ms and starts loading the ad. When the timer fires, an ad that has
 * not loaded sends the user straight to the main screen. A loaded ad goes through
 * showInterstitialAd, which may show a progress dialog, then after 1500 ms hides the dialog and
 * shows the ad. Closing the ad opens the main screen. The handler, ad and dialog fields are shared
 * by these callbacks.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class photoSplashActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    public Handler handler;
    public Runnable timeoutTask;

    /**
     * Returns true if any entry from getAllNetworkInfo is CONNECTED. It returns false when the
     * service is absent, when the array is null or empty, or when no network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo != null) {
            for (NetworkInfo state : allNetworkInfo) {
                if (state.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dismisses the dialog only when a network is connected and the dialog is showing. Any
     * exception is printed, not thrown.
     */
    public final void hideAdDialog(Context context) {
        try {
            if (isNetworkConnected(context)) {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    try {
                        this.progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void showInterstitialAd() {
        try {
            if (isNetworkConnected(this)) {

                try {
                    // The dialog is indeterminate and cancelable. It is only created when a
                    // network is connected.
                    this.progressDialog = ProgressDialog.show(this, "", "Showing ads...", true);
                    this.progressDialog.setCancelable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // This step is posted whether or not the dialog appeared. Timeline: the timer fires at
        // 4000 ms and the ad appears about 1500 ms later, roughly 5500 ms after onCreate.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                hideAdDialog(photoSplashActivity.this);
                interstitialAd.show();
            }
        }, 1500);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    // Leaving the splash early cancels its pending timer and ad steps, so nothing opens afterwards.
    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        this.interstitialAd.destroy();
        super.onDestroy();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        setContentView(R.layout.photoactivity_splash);
        // The handler is created before anything is posted, because both timeoutTask and
        // showInterstitialAd rely on it.
        handler = new Handler();
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Start main activity if the ad has not loaded within 4 seconds
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {

                    startActivity(new Intent(photoSplashActivity.this, photoMainActivity.class));
                    finish();
                } else {
                    // Ad is already loaded, show it
                    showInterstitialAd();
                }
            }
        };

        // The timer starts before the ad request, so the 4 second window includes the loading
        // time.
        handler.postDelayed(timeoutTask, 4000);
        // The ad placement id comes from a string resource.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.ad_inters_fb_id));
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            // A load failure does nothing here. The timeout task still opens the main screen.
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            // After an ad has been shown, this is the only way to reach the main screen: the user
            // has to close the ad.
            public void onInterstitialDismissed(Ad ad) {
                photoSplashActivity.this.startActivity(new Intent(photoSplashActivity.this, photoMainActivity.class));
                photoSplashActivity.this.finish();
            }

            public void onInterstitialDisplayed(Ad ad) {
            }
        });
        // The result of the load is checked later by timeoutTask through isAdLoaded; onAdLoaded
        // itself does nothing.
        this.interstitialAd.loadAd();
    }
}
