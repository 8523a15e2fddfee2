/*
 * Stand-in for com.google.android.gms.ads.AdView (play-services-ads), an ad service that no registry serves here: a plain
 * stand-in in which every ad load ends in its failure callback with a "no fill" LoadAdError
 * (code 3), posted to the main thread, so the app's no-ad paths run. Only what the app calls is
 * here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view for layout XML (its app: attributes are ignored). It stays empty, so it takes no
 * room when wrapping its content, as a banner without an ad does: loadAd ends in
 * the listener's onAdFailedToLoad with "no fill", posted to the main thread, so a listener set
 * right after loadAd still hears of it.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null)
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
