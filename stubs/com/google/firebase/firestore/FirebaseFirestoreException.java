/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore),
 * which no registry serves here. Part of the in-memory document store of FirebaseFirestore.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/**
 * The failure of a store operation; the only one this store produces is an update of a missing
 * document (NOT_FOUND).
 */
public class FirebaseFirestoreException extends FirebaseException {
    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public enum Code {
        NOT_FOUND
    }
}
