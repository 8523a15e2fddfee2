/*
 * Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore), which no
 * registry serves here. Part of the in-memory document store of FirebaseFirestore; only what the
 * app calls is here.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

/**
 * One document path in the store of the running application (FirebaseFirestore.getInstance()).
 * Writes change the store at once; their tasks and the snapshot listeners are called on the main
 * thread.
 */
public class DocumentReference {
    private final String path;
    private final String id;

    DocumentReference(String path, String id) {
        this.path = path;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    String getPath() {
        return path;
    }

    /** The document as it is now; a missing one gives a snapshot whose exists() is false. */
    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.completed(FirebaseFirestore.getInstance().read(this), null);
    }

    /**
     * Replaces the whole document. data is a Map or an object read through its public getters
     * (getX gives field "x", isX a boolean "x").
     */
    public Task<Void> set(Object data) {
        Object stored = FieldMapper.toStored(data);
        if (!(stored instanceof HashMap))
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a custom object, but it was: " + data);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> fields = (HashMap<String, Object>) stored;
        return FirebaseFirestore.getInstance().write(this, fields);
    }

    /**
     * Sets one field, or applies a FieldValue (arrayUnion/arrayRemove) to it. Fails with NOT_FOUND
     * when the document does not exist.
     */
    public Task<Void> update(String field, Object value) {
        return FirebaseFirestore.getInstance().updateField(this, field, value);
    }

    /** Called at once with the current document, then after every change to it, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return FirebaseFirestore.getInstance().listen(this, listener);
    }
}
