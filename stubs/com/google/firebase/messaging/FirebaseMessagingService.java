/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), whose
 * served version only receives from Google's servers, which can't be reached here. The app's push
 * receiver extends this; FirebaseMessaging.send creates it and hands it each message for this
 * install. Only what the app needs is here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base class of the app's push receiver: it overrides onMessageReceived.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Starts this service on the application's context and gives it the message, as FCM does. */
    void deliver(Context application, RemoteMessage message) {
        attachBaseContext(application);
        onCreate();
        onMessageReceived(message);
    }

    /** Called with each message; does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage message) {
    }
}
