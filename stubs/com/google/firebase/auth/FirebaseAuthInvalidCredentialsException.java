/*
 * Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (firebase-auth),
 * which no registry serves here. Part of the plain phone sign-in stand-in (see FirebaseAuth).
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * A wrong or unknown verification code, or an unusable phone number.
 */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
