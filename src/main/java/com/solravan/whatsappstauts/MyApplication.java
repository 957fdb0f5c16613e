/*
 * Application subclass that keeps a static handle to itself and, once the app is created, starts a
 * background timer that asks the interstitial ad helper to show an ad every 30 seconds. Activities
 * write isPaused through getInstance() as they resume and pause.
 */
package com.solravan.whatsappstauts;

import android.app.Application;

import com.solravan.whatsappstauts.utils.InterstitialAdMobModel;

import java.util.Timer;
import java.util.TimerTask;

public class MyApplication extends Application {
    /**
     * Starts as an instance built here, but onCreate replaces it with the instance the platform
     * creates, so getInstance() is meant for use after onCreate.
     */
    private static MyApplication ourInstance = new MyApplication();
    public InterstitialAdMobModel interstitialAdMobModel;
    public boolean isPaused = false;
    private Timer timer;


    /**
     * Runs on the Timer's own background thread, not the main thread, each time the schedule
     * fires.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            interstitialAdMobModel.showInterstitialAd();
        }
    };

    public static MyApplication getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any activity calls getInstance(), so activity lifecycle code reaches
        // this live application object.
        ourInstance = this;

        interstitialAdMobModel = new InterstitialAdMobModel(getApplicationContext());

        if (timer == null) {
            timer = new Timer();
            // First run after 1000 ms, then every 30 * 1000 = 30000 ms; the null check keeps a
            // second onCreate call from scheduling the task twice.
            timer.schedule(timerTask, 1000, 30 * 1000);
        }
    }
}
