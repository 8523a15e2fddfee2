/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), whose
 * served version only receives from Google's servers, which can't be reached here. The app's push
 * receiver extends this; a message reaches the app's code by calling onMessageReceived with a
 * RemoteMessage built from its data map. Only what the app needs is here.
 */
package com.google.firebase.messaging;

import android.app.Service;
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

    /** Called with each message; does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage message) {
    }
}
