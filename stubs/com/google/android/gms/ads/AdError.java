/*
 * Stand-in for com.google.android.gms.ads.AdError (play-services-ads), an ad service that no registry serves here: a plain
 * stand-in in which every ad load ends in its failure callback with a "no fill" LoadAdError
 * (code 3), posted to the main thread, so the app's no-ad paths run. Only what the app calls is
 * here.
 */
package com.google.android.gms.ads;

/**
 * An ad failure: a code, a message and the domain that reported it.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
