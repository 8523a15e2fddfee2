/*
 * Stand-in for com.google.android.gms.ads.AdListener (play-services-ads), an ad service that no registry serves here: a plain
 * stand-in in which every ad load ends in its failure callback with a "no fill" LoadAdError
 * (code 3), posted to the main thread, so the app's no-ad paths run. Only what the app calls is
 * here.
 */
package com.google.android.gms.ads;

/**
 * Banner events; every method does nothing unless overridden. Only onAdFailedToLoad is ever
 * called here.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }
}
