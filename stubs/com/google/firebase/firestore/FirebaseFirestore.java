/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore), which no
 * registry serves here. It is a working in-memory document store of the running application:
 * documents live in a map keyed by "collection/document", writes apply at once, and task results
 * and snapshot listeners are delivered on the main thread. Only what the app calls is here.
 *
 * There is no FirebaseApp (no google-services ids exist for this build); the application the
 * store belongs to is taken by reflection from android.app.ActivityThread.currentApplication().
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The database of the running application. Collections and documents are only paths; a document
 * exists once it has been set.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    /** The Application the instance belongs to (null before there is one). */
    private static Object instanceOwner;

    /** Path "collection/document" to its fields, in stored (converted) form. */
    private final Map<String, HashMap<String, Object>> documents = new HashMap<>();
    /** Path to the snapshot listeners registered on it, until their registration is removed. */
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    private FirebaseFirestore() {
    }

    /**
     * The store of the running Application: one for the process on a device, and a fresh, empty
     * one for each new Application (as each Robolectric test makes), so no document or listener
     * outlives its app.
     */
    public static synchronized FirebaseFirestore getInstance() {
        Object application = currentApplication();
        if (instance == null || instanceOwner != application) {
            instance = new FirebaseFirestore();
            instanceOwner = application;
        }
        return instance;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty())
            throw new IllegalArgumentException("Provided collection path must not be null or empty.");
        return new CollectionReference(collectionPath);
    }

    // ---- used by the references ----

    synchronized DocumentSnapshot read(DocumentReference ref) {
        HashMap<String, Object> data = documents.get(ref.getPath());
        return new DocumentSnapshot(ref, data == null ? null : FieldMapper.copyMap(data));
    }

    /** Replaces the whole document with the given fields (already converted). */
    Task<Void> write(DocumentReference ref, HashMap<String, Object> fields) {
        DocumentSnapshot snapshot;
        List<EventListener<DocumentSnapshot>> toCall;
        synchronized (this) {
            documents.put(ref.getPath(), fields);
            snapshot = new DocumentSnapshot(ref, FieldMapper.copyMap(fields));
            toCall = listenersOf(ref);
        }
        notifyListeners(ref.getPath(), toCall, snapshot);
        return completed(null, null);
    }

    /**
     * Changes one field of an existing document. The value is either a plain value (converted) or
     * a FieldValue applied to the field's current value. A missing document fails the task with
     * NOT_FOUND and changes nothing.
     */
    Task<Void> updateField(DocumentReference ref, String field, Object value) {
        DocumentSnapshot snapshot;
        List<EventListener<DocumentSnapshot>> toCall;
        synchronized (this) {
            HashMap<String, Object> fields = documents.get(ref.getPath());
            if (fields == null) {
                return completed(null, new FirebaseFirestoreException(
                        "NOT_FOUND: No document to update: " + ref.getPath(),
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            if (value instanceof FieldValue)
                fields.put(field, ((FieldValue) value).applyTo(fields.get(field)));
            else fields.put(field, FieldMapper.toStored(value));
            snapshot = new DocumentSnapshot(ref, FieldMapper.copyMap(fields));
            toCall = listenersOf(ref);
        }
        notifyListeners(ref.getPath(), toCall, snapshot);
        return completed(null, null);
    }

    /**
     * Registers the listener and sends it the document as it is now. Once its registration is
     * removed, it gets nothing more, not even a snapshot already on its way.
     */
    ListenerRegistration listen(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot snapshot;
        synchronized (this) {
            List<EventListener<DocumentSnapshot>> list = listeners.get(ref.getPath());
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(ref.getPath(), list);
            }
            list.add(listener);
            snapshot = read(ref);
        }
        runOnMain(() -> deliver(ref.getPath(), listener, snapshot));
        return () -> {
            synchronized (this) {
                listeners.get(ref.getPath()).remove(listener);
            }
        };
    }

    private void deliver(String path, EventListener<DocumentSnapshot> listener, DocumentSnapshot snapshot) {
        synchronized (this) {
            if (!listeners.get(path).contains(listener)) return;
        }
        listener.onEvent(snapshot, null);
    }

    private List<EventListener<DocumentSnapshot>> listenersOf(DocumentReference ref) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(ref.getPath());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Each listener registered at the time of the change, and not removed since, gets its snapshot. */
    private void notifyListeners(String path, List<EventListener<DocumentSnapshot>> toCall, DocumentSnapshot snapshot) {
        if (toCall.isEmpty()) return;
        runOnMain(() -> {
            for (EventListener<DocumentSnapshot> listener : toCall) deliver(path, listener, snapshot);
        });
    }

    /** A task completed (with the result, or failed with the exception) on the main thread. */
    static <T> Task<T> completed(T result, Exception exception) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        runOnMain(() -> {
            if (exception != null) source.setException(exception);
            else source.setResult(result);
        });
        return source.getTask();
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
