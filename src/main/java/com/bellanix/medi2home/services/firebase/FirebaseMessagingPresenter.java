package com.bellanix.medi2home.services.firebase;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide list of push listeners. PushMessagingService hands each message's data here, and
 * every registered listener gets it on the main thread.
 */
public class FirebaseMessagingPresenter {
    private static FirebaseMessagingPresenter instance;
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseMessagingPresenter getInstance() {
        if (instance == null)
            instance = new FirebaseMessagingPresenter();
        return instance;
    }

    /**
     * Adds one listener. Adding the same one twice delivers twice, so callers remove it first.
     */
    public synchronized void setListeners(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Called from the push receiver's thread. Delivery is posted to the main looper and runs over a
     * copy of the list, so listeners may remove themselves while handling.
     */
    public void notifyListeners(Map<String, String> data) {
        Map<String, String> copy = new HashMap<>(data);
        handler.post(() -> {
            ArrayList<Listener> current;
            synchronized (this) {
                current = new ArrayList<>(listeners);
            }
            for (Listener listener : current) {
                try {
                    listener.onNotification(copy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface Listener {
        void onNotification(Map<String, String> data);
    }
}
