/*
 * Stand-in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth), which no registry
 * serves here. Part of the plain phone sign-in stand-in (see FirebaseAuth): no SMS is sent; the
 * code goes to the log (Log.i, tag "FirebaseAuthStandIn", with the phone number), as the SMS would
 * bring it.
 */
package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

/**
 * Phone verification: verifyPhoneNumber "sends" a random 6-digit code and reports onCodeSent;
 * getCredential pairs the verification id with the code the user typed.
 */
public class PhoneAuthProvider {
    private static final String TAG = "FirebaseAuthStandIn";
    private static final SecureRandom RANDOM = new SecureRandom();

    private PhoneAuthProvider() {
    }

    /**
     * Makes a new code for the number and calls onCodeSent (or onVerificationFailed for an empty
     * number) on the main thread.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String phone = options.phoneNumber;
        if (phone == null || phone.trim().isEmpty()) {
            FirebaseAuth.runOnMain(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        options.auth.rememberCode(verificationId, code);
        Log.i(TAG, "SMS to " + phone + ": your verification code is " + code
                + " (language " + options.auth.getLanguageCode() + ")");
        FirebaseAuth.runOnMain(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /**
     * The outcome of verifyPhoneNumber. This stand-in never verifies instantly, so only
     * onCodeSent or onVerificationFailed is called.
     */
    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    /**
     * Handed to onCodeSent; the app does not use it.
     */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
