/*
 * Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads), an ad service that no registry serves here: a plain
 * stand-in in which every ad load ends in its failure callback with a "no fill" LoadAdError
 * (code 3), posted to the main thread, so the app's no-ad paths run. Only what the app calls is
 * here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * SDK start-up: there is nothing to start, so the listener is told at once (on the main thread).
 */
public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
