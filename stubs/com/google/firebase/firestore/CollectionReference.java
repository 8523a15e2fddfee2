/*
 * Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore), which no
 * registry serves here. Part of the in-memory document store of FirebaseFirestore; only what the
 * app calls is here.
 */
package com.google.firebase.firestore;

import java.security.SecureRandom;

/**
 * A collection path. document() without an id makes a fresh 20-character auto id without writing
 * anything.
 */
public class CollectionReference {
    private static final String AUTO_ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty())
            throw new IllegalArgumentException("Provided document path must not be null or empty.");
        return new DocumentReference(path + "/" + documentPath, documentPath);
    }

    public DocumentReference document() {
        StringBuilder id = new StringBuilder(20);
        for (int i = 0; i < 20; i++) id.append(AUTO_ID_CHARS.charAt(RANDOM.nextInt(AUTO_ID_CHARS.length())));
        return document(id.toString());
    }
}
