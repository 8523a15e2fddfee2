package com.bellanix.medi2home.utils.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads and shows an app-open ad. It tracks the current activity through lifecycle callbacks and
 * tries to show an ad each time the process returns to the foreground.
 */
public class AppOpenAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenAdManager";
    private final AppController myApplication;
    private AppOpenAd appOpenAd = null;
    private boolean isShowingAd = false;
    private Activity currentActivity;
    /**
     * When true, the first ending of the ad flow (load failure, click, dismiss, show failure)
     * navigates away through goToHome, which clears it.
     */
    private boolean isSplash;

    public AppOpenAdManager(AppController myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void setSplash(boolean splash) {
        isSplash = splash;
    }

    /**
     * Does nothing while an ad is held. A successful load shows it straight away (with no screen
     * alive, at the next return to the foreground).
     */
    public void fetchAd() {
        if (isAdAvailable())
            return;

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                Log.d(LOG_TAG, "app open ad created");
                appOpenAd = ad;
                showAdIfAvailable();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(LOG_TAG, "app open ad failure: " + loadAdError);
                // A failed load still moves on from the splash screen rather than waiting for an
                // ad.
                goToHome();
            }
        };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                myApplication, myApplication.getString(R.string.open_app_key), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);


    }

    private void goToHome() {
        // Without a live screen there is nothing to move on from.
        if (isSplash && currentActivity != null) {
            // Only the splash moves on, once: a later ending (such as the dismiss after a click,
            // or the ad flow of a return to the foreground) leaves the user where they are.
            isSplash = false;
            // Goes to Main only when an expiry is stored and the user's active flag is "1".
            // getUser() must be non-null whenever expiresAt is set.
            if (myApplication.getSharedPreferences().getAccount().getExpiresAt() != null && myApplication.getSharedPreferences().getAccount().getUser().getIsActive().equals("1")) {
                new NavigateUtil().activityIntent(currentActivity, MainActivity.class, false);
            } else {
                new NavigateUtil().activityIntent(currentActivity, LoginActivity.class, false);
            }
        }
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable() && currentActivity != null) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            goToHome();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            goToHome();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            Log.d(LOG_TAG, "app open ad failure: " + adError.toString());
                            // The ad that failed is dropped, so the next attempt loads a new one.
                            appOpenAd = null;
                            goToHome();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown on the most recently started or resumed activity, not yet destroyed.
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // Starts a load, and a successful load calls back here to show the ad.
            fetchAd();
        }
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // A destroyed screen is never kept: no ad is shown on it and no navigation starts from it.
        if (currentActivity == activity)
            currentActivity = null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.d(LOG_TAG, "onStart");
        showAdIfAvailable();
    }
}
