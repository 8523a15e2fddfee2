/*
 * Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), whose served
 * version only comes from Google's servers, which can't be reached here. A message is made from
 * its data map and handed to FirebaseMessagingService.onMessageReceived.
 */
package com.google.firebase.messaging;

import java.util.Map;

/**
 * A push message: only its data payload.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
