/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging). The served
 * client gets its token only from Google's servers, which can't be reached here, so login (which
 * waits for the token) would never go on. This one makes a random token once per install, keeps it
 * in the app's SharedPreferences file "firebase_messaging_stand_in", and accepts topic
 * subscriptions. Only what the app calls is here.
 *
 * There is no FirebaseApp (no google-services ids exist for this build), so the Context for the
 * preferences is the process's Application, taken by reflection from
 * android.app.ActivityThread.currentApplication() (works on a device and under Robolectric).
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;

/**
 * The device's push registration. Results are delivered on the main thread.
 */
public class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging_stand_in";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** This install's token, made on the first call and kept in the app's preferences. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        String token;
        try {
            token = storedToken();
        } catch (Exception e) {
            post(() -> source.setException(e));
            return source.getTask();
        }
        post(() -> source.setResult(token));
        return source.getTask();
    }

    /** Completes successfully; there is no server that would send to the topic. */
    public Task<Void> subscribeToTopic(String topic) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        post(() -> source.setResult(null));
        return source.getTask();
    }

    private static synchronized String storedToken() throws Exception {
        Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (application == null) throw new IllegalStateException("No Application in this process yet");
        SharedPreferences preferences = ((Context) application).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[96];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
