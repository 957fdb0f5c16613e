/*
 * Keeps one full-screen AdMob interstitial loaded so it can be shown on demand. The constructor
 * sets the unit ID from resources and starts the first load. Each time a shown ad is closed, the
 * listener loads the next one, so a later showInterstitialAd call can find a ready ad. Showing is
 * posted to the context's main looper and happens only if an ad has loaded and the application is
 * not paused.
 */
package com.solravan.whatsappstauts.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solravan.whatsappstauts.MyApplication;
import com.solravan.whatsappstauts.R;

import java.util.Calendar;

public class InterstitialAdMobModel {
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    Context context;
    private Handler handler;

    public InterstitialAdMobModel(Context context) {
        this.context = context;
        // Bound to the main looper so showInterstitialAd can be called from any thread.
        handler = new Handler(context.getMainLooper());
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_fullscreen));
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        mInterstitialAd.loadAd(adRequest);
        // The listener is set again on every reload and replaces the previous one; its only action
        // is reloading after a close.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestNewInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    public void showInterstitialAd()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                // If no ad has loaded yet, or the app is paused, the call only logs; nothing is
                // shown, and a loaded ad is kept for a later call.
                if (mInterstitialAd.isLoaded() && !MyApplication.getInstance().isPaused)
                {
                    Calendar time = Calendar.getInstance();
                    Log.d("ShowAds", "Current Minutes : " + time.get(Calendar.SECOND));
                    mInterstitialAd.show();
                } else {
                    Log.d("msg", "Failed to load InterstitialAd");
                }
            }
        });
    }

    private void runOnUiThread(Runnable r)
    {
        handler.post(r);
    }
}
