/*
 * Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore), which no
 * registry serves here. Part of the in-memory document store of FirebaseFirestore; only what the
 * app calls is here.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/**
 * A copy of one document at one moment. Maps come back as HashMap, arrays as ArrayList, whole
 * numbers as Long and other numbers as Double; each read returns a fresh copy.
 */
public class DocumentSnapshot {
    private final DocumentReference reference;
    /** null when the document does not exist. */
    private final HashMap<String, Object> data;

    DocumentSnapshot(DocumentReference reference, HashMap<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** All fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : FieldMapper.copyMap(data);
    }

    /** One top-level field, or null when it or the document is missing. */
    public Object get(String field) {
        return data == null ? null : FieldMapper.copy(data.get(field));
    }

    /** A numeric field as a Double, or null when it is missing. */
    public Double getDouble(String field) {
        Object value = get(field);
        if (value == null) return null;
        if (!(value instanceof Number))
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        return ((Number) value).doubleValue();
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + '}';
    }
}
