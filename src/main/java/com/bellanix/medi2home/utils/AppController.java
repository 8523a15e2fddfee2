/*
 * On process start, this Application subclass exposes itself through a static instance and builds
 * the shared preferences, the API client and the app-open ad manager. It also starts a Remote
 * Config fetch. When that fetch succeeds, it replaces the base and page urls, stores the image
 * base url and the OTP flag in preferences, and rebuilds the API client so that later getApi calls
 * use the fetched url. Until that fetch succeeds, getApi returns the client built at startup.
 */
package com.bellanix.medi2home.utils;

import android.app.Application;
import android.util.Log;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.models.Urls;
import com.bellanix.medi2home.services.api.ApiClient;
import com.bellanix.medi2home.services.api.ApiInterface;
import com.bellanix.medi2home.utils.ad.AppOpenAdManager;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AppController extends Application {
    private static AppController mInstance;
    private AppSharedPreferences sharedPreferences;
    private AppOpenAdManager adManager;
    private ApiInterface api;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Created before the fetch starts, since the fetch's success callback writes through this
        // object.
        sharedPreferences = new AppSharedPreferences(this);
        api = ApiClient.getRetrofit().create(ApiInterface.class);
        getConfigData();
        MobileAds.initialize(this, initializationStatus -> {
        });
        // The manager's constructor registers it for activity and process lifecycle events, so it
        // tracks screens from here on.
        adManager = new AppOpenAdManager(this);
    }

    public AppSharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public AppOpenAdManager getAdManager() {
        return adManager;
    }

    public ApiInterface getApi() {
        return api;
    }

    public void getConfigData() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A fetch made within 3600 seconds, one hour, of the last successful one is served from
        // the cached values instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // After config data is successfully fetched, it must be activated before newly fetched
        // values are returned, so the values below are read once the activation has finished.
        mFirebaseRemoteConfig.fetch()
                .onSuccessTask(fetched -> mFirebaseRemoteConfig.activate())
                .addOnCompleteListener(task -> {

                    if (task.isSuccessful()) {

                        Urls urls = new Urls();

                        // When isTest is true the base url comes from test_url, otherwise from
                        // base_url; any key not fetched falls back to the XML defaults.
                        boolean isTest = mFirebaseRemoteConfig.getBoolean("isTest");
                        urls.setBaseUrl(isTest ? mFirebaseRemoteConfig.getString("test_url") : mFirebaseRemoteConfig.getString("base_url"));
                        urls.setTermsUrl(mFirebaseRemoteConfig.getString("terms_link"));
                        urls.setPolicyUrl(mFirebaseRemoteConfig.getString("policy_link"));
                        urls.setAboutUsUrl(mFirebaseRemoteConfig.getString("AboutUs_url"));
                        urls.setGooglePlayUrl(mFirebaseRemoteConfig.getString("GooglePlay_url"));
                        urls.setContactUs(mFirebaseRemoteConfig.getString("contact_us"));
                        urls.setWhats_up(mFirebaseRemoteConfig.getString("subscription_phone"));

                        String imageBaseURL = mFirebaseRemoteConfig.getString("ImageBaseURL");
                        urls.setImageBaseURL(imageBaseURL);
                        // Only the image base url and the OTP flag are persisted; the other urls
                        // live in static fields and are fetched again in each new process.
                        getSharedPreferences().setImageBaseUrl(imageBaseURL);

                        boolean isOTPActive = mFirebaseRemoteConfig.getBoolean("RegistrationOTP");
                        sharedPreferences.setActiveOTP(isOTPActive);

                        SettingsFragment.urls = urls;
                        // Set before the API client is rebuilt below.
                        ApiClient.url = urls.getBaseUrl();
                        Log.e(getClass().getName() + ":remoteconfigurl", SettingsFragment.urls.toString());

                        // Runs only on a successful fetch and activation. On failure the client
                        // built at startup stays in use.
                        api = ApiClient.getRetrofit().create(ApiInterface.class);
                    }
                });
    }


}
