/*
 * Initializes Firebase, asks Firebase Messaging for the device's registration token and hands it
 * to the single registered listener; a failure is only logged, and the listener is not called.
 */
package com.bellanix.medi2home.services.firebase;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class GenerateFCMToken {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Call setListener first, because the completion callback runs later and invokes the listener
     * directly with the token.
     */
    public void generateFCMToken(Context context) {
        FirebaseApp.initializeApp(context);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.e("Main", "getInstanceId failed", task.getException());
                        return;
                    }

                    String token = task.getResult();
                    listener.onFinishTokenGenerate(token);

                    Log.e("fcm token", token + "");
                });
    }


    public interface Listener {
        void onFinishTokenGenerate(String token);
    }
}
