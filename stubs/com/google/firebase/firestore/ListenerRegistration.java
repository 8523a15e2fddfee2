/*
 * Stand-in for com.google.firebase.firestore.ListenerRegistration (firebase-firestore), which no
 * registry serves here. Part of the in-memory document store of FirebaseFirestore.
 */
package com.google.firebase.firestore;

/** A snapshot listener's registration: after remove() the listener gets no more snapshots. */
public interface ListenerRegistration {
    void remove();
}
