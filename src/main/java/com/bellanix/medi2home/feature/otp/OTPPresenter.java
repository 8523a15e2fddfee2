/*
 * Runs Firebase phone-number verification for the phone passed in the intent and reports the
 * outcome to the caller. The constructor reads the phone and calls getData, which shows progress
 * and starts verifyPhoneNumber with callbacks. onCodeSent stores the verification id, and
 * onVerificationCompleted either fills in the auto-retrieved code or signs in with the credential
 * directly. verify builds a credential from the stored id and the typed code, and signIn calls
 * navigate(1) on success. navigate writes "complete" into the launch intent and finishes with
 * RESULT_OK.
 */
package com.bellanix.medi2home.feature.otp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityOtpBinding;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.util.ToolUtil;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class OTPPresenter extends BasePresenter {

    private OTPActivity activity;
    /**
     * Null until onCodeSent runs; each resend replaces it with the new id.
     */
    private String verify_id;
    private String phone;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    public OTPPresenter(OTPActivity context) {
        super(context);
        this.activity = context;
        phone = activity.getIntent().getExtras().getString("phone");
        Log.d("myLog:" + OTPPresenter.class.getName(), phone + "::");
        getData();
    }

    /**
     * Each call builds fresh callbacks and a new request, so resend goes through the same path as
     * the first send.
     */
    protected void getData() {
        activity.getProgressDialog().show();
        activity.getRootView().text.setText(getContext().getString(R.string.verify_phone_text, phone));
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                // Instant verification yields a credential with no SMS code. That credential is
                // signed in as it is.
                String code = phoneAuthCredential.getSmsCode();
                if (code != null) {
                    Log.e(getClass().getName() + ":auto_code", "SMS code received");
                    activity.getRootView().squareField.setText(code);
                    // Going through verify means an auto-retrieved code still needs verify_id from
                    // onCodeSent; without it the user sees an error toast.
                    verify(code);
                } else {
                    Log.d(getClass().getName() + ":auto_code", "No SMS code available in credential");
                    signIn(phoneAuthCredential);
                }
                activity.getProgressDialog().dismiss();
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                activity.getProgressDialog().dismiss();
                ToolUtil.showLongToast(e.getLocalizedMessage(), activity);
                e.printStackTrace();
                Log.e(getClass().getName() + ":code_error", e.getLocalizedMessage());
            }

            @Override
            public void onCodeSent(String vid, final PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                activity.getProgressDialog().dismiss();
                verify_id = vid;
                Log.e(getClass().getName() + ":code_sent", "verification code sent");
            }
        };

        FirebaseAuth fa = FirebaseAuth.getInstance();
        // SMS messages from this request are sent in English.
        fa.setLanguageCode("en");
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(fa)
                        .setPhoneNumber(phone)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(activity)                 // Activity for callback binding
                        .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    public void verify(String code) {
        // Null or short codes mark the field as required: "12345" fails, "123456" proceeds. Longer
        // codes are passed on unchanged.
        if (code != null && code.length() >= 6) {
            if (verify_id == null) {
                ToolUtil.showLongToast(getContext().getString(R.string.error), activity);
                return;
            }
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verify_id, code);
            signIn(credential);
        } else {
            activity.getRootView().squareField.setError(activity.getString(R.string.field_required));
        }
    }

    private void signIn(PhoneAuthCredential credential) {
        activity.getProgressDialog().show();
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(activity, task -> {
                    activity.getProgressDialog().dismiss();
                    if (task.isSuccessful()) {
                        navigate(1);
                    } else {
                        // requireNonNull throws if a failed task carries no exception.
                        ToolUtil.showLongToast(Objects.requireNonNull(task.getException()).getLocalizedMessage(), activity);
                    }
                });
    }

    @Override
    public void navigate(int page) {
        Intent intent = activity.getIntent();
        // Any other page value leaves "complete" as it was, but still finishes with RESULT_OK.
        switch (page) {
            case 0:
                intent.putExtra("complete", false);
                break;
            case 1:
                intent.putExtra("complete", true);
                break;
        }
        // The result is the activity's own launch intent, so the caller gets back the original
        // extras, such as phone, together with "complete".
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Joins the first six characters and drops the rest. It returns an empty string for null or
     * for fewer than six: {'1','2','3','4','5','6','7'} gives "123456".
     */
    protected String parseCode(char[] code) {
        String temp = "";
        if (code == null || code.length < 6) return temp;
        temp += code[0];
        temp += code[1];
        temp += code[2];
        temp += code[3];
        temp += code[4];
        temp += code[5];
        return temp;
    }
}
