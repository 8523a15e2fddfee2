package com.bellanix.medi2home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.User;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers of the account job tests: a Lebanese SIM (dial code +961), the user type and phone the start of sign-up leaves, the OTP step. */
abstract class AccountTest extends JobTest {
    static final String DIAL = "+961";

    @Before
    public void lebaneseSim() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso("lb");
    }

    /** The state the start of sign-up leaves: a new user of the type, with the checked phone. */
    static void chosen(String type, String phone) {
        Account account = new Account();
        account.setUser(new User()).setUser_type(type);
        account.getUser().setPhone(phone);
        signIn(account);
    }

    static void noScreenOpens() {
        waitFor("the looper", () -> true);
        assertNull(app().getNextStartedActivity());
    }

    /** The code the auth stand-in last "sent by SMS", waiting for it. */
    static String smsCode() {
        String[] code = new String[1];
        waitFor("the SMS code", () -> {
            List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("FirebaseAuthStandIn");
            Matcher m = Pattern.compile("code is (\\d{6})").matcher(sms.isEmpty() ? "" : sms.get(sms.size() - 1).msg);
            return m.find() && (code[0] = m.group(1)) != null;
        });
        return code[0];
    }

    /** Runs the OTP screen the caller launched for a result with the code sent, and hands its result back. */
    void passOtp(Activity caller, Intent otpIntent) {
        assertEquals(OTPActivity.class.getName(), otpIntent.getComponent().getClassName());
        OTPActivity otp = launch(OTPActivity.class, otpIntent);
        Intent asked = app().peekNextStartedActivity();
        if (asked != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction()))
            app().getNextStartedActivity();
        otp.getRootView().squareField.setText(smsCode());
        otp.getRootView().verify.performClick();
        waitFor("the OTP screen to finish", otp::isFinishing);
        shadowOf(caller).receiveResult(otpIntent, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
    }
}
