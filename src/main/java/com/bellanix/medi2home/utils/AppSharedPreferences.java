/*
 * Keeps app settings in one private SharedPreferences file through one shared editor. Each setter
 * writes one key and applies it, so the value can be read at once while the disk write runs in the
 * background. Objects are stored as Gson JSON strings and read back as a fresh default object when
 * the key is absent.
 */
package com.bellanix.medi2home.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.RemoteConfigResult;
import com.google.gson.Gson;

public class AppSharedPreferences {

    public static final String KEY_FIRST_RUN = "first_run";
    public static final String KEY_ACTIVE_OTP = "active_otp";
    public static final String KEY_IMAGE_BASE_URL = "image_base_url";
    public static final String KEY_APP_LANGUAGE = "app_language";

    private static final String PREF_NAME = "AppSettingsPreferences";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_REMOTE_CONFIG = "remoteConfig";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context context;
    /**
     * Zero is the value of Context.MODE_PRIVATE.
     */
    private int PRIVATE_MODE = 0;

    public AppSharedPreferences(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstRun() {
        editor.putBoolean(KEY_FIRST_RUN, false);
        editor.apply();
    }

    /**
     * Reads true until setFirstRun has stored false.
     */
    public boolean isFirstRun() {
        return pref.getBoolean(KEY_FIRST_RUN, true);
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        editor.putString(KEY_IMAGE_BASE_URL, imageBaseUrl);
        editor.apply();
    }

    public String getImageBaseUrl() {
        // Null until a successful Remote Config fetch stores it.
        return pref.getString(KEY_IMAGE_BASE_URL, null);
    }

    public void setActiveOTP(boolean isActive) {
        editor.putBoolean(KEY_ACTIVE_OTP, isActive);
        editor.apply();
    }

    public boolean isOTPActive() {
        return pref.getBoolean(KEY_ACTIVE_OTP, false);
    }

    public void setAppLanguage(String appLanguage) {
        editor.putString(KEY_APP_LANGUAGE, appLanguage);
        editor.apply();
    }

    public String getAppLanguage() {
        return pref.getString(KEY_APP_LANGUAGE, "en");
    }

    public void setAccount(Account account) {
        Gson gson = new Gson();
        String json = gson.toJson(account);
        editor.putString(KEY_ACCOUNT, json);
        editor.apply();
    }

    public Account getAccount() {
        Gson gson = new Gson();
        // An absent key gives an empty string, which Gson parses to null, so callers get a new
        // empty Account instead of null.
        String json = pref.getString(KEY_ACCOUNT, "");
        Account account = gson.fromJson(json, Account.class);

        if (account == null)
            account = new Account();
        return account;
    }

    public RemoteConfigResult getRemoteConfig() {
        Gson gson = new Gson();
        String json = pref.getString(KEY_REMOTE_CONFIG, "");
        RemoteConfigResult remoteConfig = gson.fromJson(json, RemoteConfigResult.class);
        // When nothing is stored, a new RemoteConfigResult carrying a fixed default url is
        // returned.
        if (remoteConfig == null)
            remoteConfig = new RemoteConfigResult().setUrl("https://service.example");
        return remoteConfig;
    }

    /**
     * Clears every key, including first run and language, so afterwards isFirstRun returns true
     * again and getAppLanguage returns en.
     */
    public void clean() {
        editor.clear();
        editor.apply();
    }
}
