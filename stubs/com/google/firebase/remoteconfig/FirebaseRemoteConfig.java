/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which no
 * registry serves here. There is no remote server either: the values are the in-app defaults
 * (setDefaultsAsync with an XML resource), fetch() always succeeds and brings exactly those
 * values. Only what the app calls is here.
 *
 * There is no FirebaseApp (no google-services ids exist for this build), so the Context needed to
 * read the defaults resource is the process's Application, taken by reflection from
 * android.app.ActivityThread.currentApplication() (works on a device and under Robolectric).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the defaults, the values of the last fetch and the active values. getString and
 * getBoolean read the active value, else the default, else "" / false.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    /** Values of the last fetch not yet activated; null when there are none. */
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return completed(null, null);
    }

    /**
     * Reads a <defaultsMap><entry><key/><value/></entry>...</defaultsMap> XML resource. The values
     * are in place when this returns; the task only reports it.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed;
        try {
            parsed = parseDefaults(applicationContext(), resourceId);
        } catch (Exception e) {
            return completed(null, e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return completed(null, null);
    }

    /** Succeeds with the defaults as the fetched values (there is no server to ask). */
    public Task<Void> fetch() {
        synchronized (this) {
            fetched = new HashMap<>(defaults);
        }
        return completed(null, null);
    }

    /** Makes the fetched values active; the result tells whether there were any to activate. */
    public Task<Boolean> activate() {
        boolean activated;
        synchronized (this) {
            activated = fetched != null;
            if (activated) {
                active.clear();
                active.putAll(fetched);
                fetched = null;
            }
        }
        return completed(activated, null);
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return "";
    }

    /** "true", "1", "yes", "y", "on", "t" (any case) are true; anything else is false. */
    public boolean getBoolean(String key) {
        switch (getString(key).trim().toLowerCase(Locale.ROOT)) {
            case "true":
            case "1":
            case "yes":
            case "y":
            case "on":
            case "t":
                return true;
            default:
                return false;
        }
    }

    private static Map<String, String> parseDefaults(Context context, int resourceId) throws Exception {
        Map<String, String> map = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null)
                        map.put(key.trim(), value != null ? value : "");
                    tag = null;
                }
            }
        } finally {
            parser.close();
        }
        return map;
    }

    /** The process's Application (see the note at the top of this file). */
    private static Context applicationContext() throws Exception {
        Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (application == null) throw new IllegalStateException("No Application in this process yet");
        return (Context) application;
    }

    /** A task completed on the main thread, as the library delivers its results. */
    private static <T> Task<T> completed(T result, Exception exception) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exception != null) source.setException(exception);
            else source.setResult(result);
        });
        return source.getTask();
    }
}
