/*
 * Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads), an ad service that no registry serves here: a plain
 * stand-in in which every ad load ends in its failure callback with a "no fill" LoadAdError
 * (code 3), posted to the main thread, so the app's no-ad paths run. Only what the app calls is
 * here.
 */
package com.google.android.gms.ads.initialization;

/**
 * The outcome of MobileAds.initialize; the app reads nothing from it.
 */
public class InitializationStatus {

    public InitializationStatus() {
    }
}
