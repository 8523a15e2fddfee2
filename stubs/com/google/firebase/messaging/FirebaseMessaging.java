/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging). The served
 * client gets its token only from Google's servers, which can't be reached here, so login (which
 * waits for the token) would never go on. This one makes a random token once per install and keeps
 * it, with the topics subscribed to, in the app's SharedPreferences file
 * "firebase_messaging_stand_in". It also plays FCM's server for the backend replacement: send
 * delivers a message to this install. Only what the app and the backend replacement call is here.
 *
 * There is no FirebaseApp (no google-services ids exist for this build), so the Context for the
 * preferences and the delivery is the process's Application, taken by reflection from
 * android.app.ActivityThread.currentApplication() (works on a device and under Robolectric).
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The device's push registration. Results are delivered on the main thread.
 */
public class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging_stand_in";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOPICS = "topics";
    private static final String TOPIC_PREFIX = "/topics/";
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

    /** Keeps the topic, so that messages sent to "/topics/" + topic reach this install. */
    public Task<Void> subscribeToTopic(String topic) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        post(() -> {
            SharedPreferences preferences = preferences();
            Set<String> topics = new HashSet<>(preferences.getStringSet(KEY_TOPICS, new HashSet<>()));
            topics.add(topic);
            preferences.edit().putStringSet(KEY_TOPICS, topics).commit();
            source.setResult(null);
        });
        return source.getTask();
    }

    /**
     * FCM's send, called by a server (the backend replacement), from any thread. A message to this
     * install's token, or to "/topics/" + a topic it subscribed to, is delivered on the main thread:
     * the service that the manifest declares for com.google.firebase.MESSAGING_EVENT is created and
     * gets it in onMessageReceived. Messages to other tokens belong to other devices and are dropped.
     */
    public static void send(String to, Map<String, String> data) {
        post(() -> {
            boolean mine = to.startsWith(TOPIC_PREFIX)
                    ? preferences().getStringSet(KEY_TOPICS, new HashSet<>()).contains(to.substring(TOPIC_PREFIX.length()))
                    : to.equals(storedToken());
            if (!mine) return;
            Context application = application();
            Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.getPackageName());
            for (ResolveInfo service : application.getPackageManager().queryIntentServices(event, 0)) {
                FirebaseMessagingService receiver;
                try {
                    receiver = (FirebaseMessagingService) Class.forName(service.serviceInfo.name).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + service.serviceInfo.name, e);
                }
                receiver.deliver(application, new RemoteMessage(data));
            }
        });
    }

    private static Context application() {
        Object application;
        try {
            application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (application == null) throw new IllegalStateException("No Application in this process yet");
        return (Context) application;
    }

    private static SharedPreferences preferences() {
        return application().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized String storedToken() {
        SharedPreferences preferences = preferences();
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
