/*
 * Stand-in for com.google.firebase.auth.PhoneAuthCredential (firebase-auth), which no registry
 * serves here. Part of the plain phone sign-in stand-in (see FirebaseAuth).
 */
package com.google.firebase.auth;

/**
 * A verification id with the code the user entered.
 */
public class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    String getVerificationId() {
        return verificationId;
    }
}
