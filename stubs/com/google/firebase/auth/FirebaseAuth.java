/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth), a sign-in service that no
 * registry serves here: a plain stand-in for phone verification, exactly as OTPPresenter uses it.
 * PhoneAuthProvider "sends" the code by writing it to the log (tag FirebaseAuthStandIn), and
 * signInWithCredential accepts only that code. Only what the app calls is here.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The process-wide sign-in entry point. It remembers the code sent for each verification id.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** Verification id to the code sent for it; readable only through the log. */
    private final Map<String, String> sentCodes = new HashMap<>();
    private String languageCode;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** The language the verification SMS would be written in. */
    public synchronized void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Succeeds when the credential's code is the one sent for its verification id; otherwise fails
     * with FirebaseAuthInvalidCredentialsException. Completes on the main thread. The result holds
     * nothing (the app reads only success or failure).
     */
    public Task<Void> signInWithCredential(PhoneAuthCredential credential) {
        boolean valid;
        synchronized (this) {
            String sent = sentCodes.get(credential.getVerificationId());
            valid = sent != null && sent.equals(credential.getSmsCode());
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        runOnMain(() -> {
            if (valid) source.setResult(null);
            else source.setException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        });
        return source.getTask();
    }

    synchronized void rememberCode(String verificationId, String code) {
        sentCodes.put(verificationId, code);
    }

    synchronized String getLanguageCode() {
        return languageCode;
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
