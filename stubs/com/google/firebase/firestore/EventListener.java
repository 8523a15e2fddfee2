/*
 * Stand-in for com.google.firebase.firestore.EventListener (firebase-firestore), which no registry
 * serves here. Part of the in-memory document store of FirebaseFirestore.
 */
package com.google.firebase.firestore;

/**
 * Receives snapshots on the main thread. This store never reports errors, so error is always
 * null.
 */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
