/*
 * Tests the start of sign-up and the OTP screen: choosing a user type on a sheet from login,
 * entering a phone on CheckPhoneActivity, and verifying it on OTPActivity. The chosen type and
 * then the phone are written to the stored user before registration itself begins.
 * CheckPhoneActivity asks the server whether the number is free and opens the OTP screen only
 * while OTP is turned on in the shared preferences. OTPActivity reports back with RESULT_OK, and
 * its "complete" extra tells whether the code was verified.
 */
package com.bellanix.medi2home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.users.SelectUserTypeDialog;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.bellanix.medi2home.feature.register.stepOne.RegisterActivity;
import com.bellanix.medi2home.feature.register.stepZero.CheckPhoneActivity;
import com.bellanix.medi2home.utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starting sign-up (user-type sheet, CheckPhoneActivity) and the OTP screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest extends AccountTest {
    /**
     * The local number for this class; tests append it to DIAL to form PHONE.
     */
    private static final String PHONE = DIAL + "70000003";

    @Test
    public void aClientPicksTheTypeAndItsPhoneIsVerifiedByOtp() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.getRootView().signUp.performClick();
        SelectUserTypeDialog sheet = shown(login, SelectUserTypeDialog.class);
        View confirm = sheet.getDialog().findViewById(R.id.confirm);
        // The confirm button stays hidden until a user type is picked.
        assertEquals(View.GONE, confirm.getVisibility());
        sheet.getDialog().findViewById(R.id.client).performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        Intent next = opens(CheckPhoneActivity.class);
        // The chosen type is stored before the phone is even entered.
        assertEquals("CLIENT", stored().getUser().getUserType());

        CheckPhoneActivity check = launch(CheckPhoneActivity.class, next);
        assertEquals(DIAL, check.getRootView().phoneNumber.getText().toString());
        check.getRootView().phoneNumber.append("70000003");
        check.getRootView().next.performClick();
        Intent otp = nextStarted();
        assertEquals(PHONE, otp.getStringExtra("phone"));
        // The phone is stored before the OTP check completes.
        assertEquals(PHONE, stored().getUser().getPhone());
        passOtp(check, otp);
        opens(RegisterActivity.class);
    }

    @Test
    public void checkPhoneNeedsAFreeNumberAndSkipsOtpWhenItIsOff() throws Exception {
        // Registering PHONE first makes it taken; chosen with a null phone then starts a provider
        // sign-up without a number.
        signUp("CLIENT", PHONE);
        chosen("PROVIDER", null);
        CheckPhoneActivity check = launch(CheckPhoneActivity.class, new Intent());
        check.getRootView().phoneNumber.setText("");
        check.getRootView().next.performClick();
        assertEquals(check.getString(R.string.field_required), check.getRootView().phoneNumber.getError());

        check.getRootView().phoneNumber.setText(PHONE);
        check.getRootView().next.performClick();
        assertEquals("The phone has already been taken.", toast());
        noScreenOpens();

        // With OTP turned off in preferences, a free number leads straight to RegisterActivity
        // with no OTP screen.
        AppController.getInstance().getSharedPreferences().setActiveOTP(false);
        check.getRootView().phoneNumber.setText(DIAL + "70000004");
        check.getRootView().next.performClick();
        opens(RegisterActivity.class);
        assertEquals(DIAL + "70000004", stored().getUser().getPhone());
        assertEquals("PROVIDER", stored().getUser().getUserType());
    }

    @Test
    public void otpCountsDownResendsAndTheRightCodeCompletes() {
        OTPActivity otp = launch(OTPActivity.class, new Intent().putExtra("phone", PHONE));
        assertEquals(otp.getString(R.string.verify_phone_text, PHONE), otp.getRootView().text.getText().toString());
        // The first start recorded is the runtime permission request, and RECEIVE_SMS is the first
        // permission it names.
        assertEquals(Manifest.permission.RECEIVE_SMS, app().getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        smsCode();
        // The first log entry under this tag includes the phone, showing a code was sent to it.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAuthStandIn").get(0).msg.contains(PHONE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The timer reads like "00:59"; with that reading, 10 more seconds must show "00:49".
        int left = Integer.parseInt(otp.getRootView().timer.getText().toString().replace("00:", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("00:" + (left - 10), otp.getRootView().timer.getText().toString());
        assertEquals(View.GONE, otp.getRootView().resendLayout.getVisibility());

        // After 61 seconds in all, the countdown is over and the resend row appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(View.VISIBLE, otp.getRootView().resendLayout.getVisibility());
        otp.getRootView().resend.performClick();
        waitFor("a second SMS", () -> ShadowLog.getLogsForTag("FirebaseAuthStandIn").size() == 2);
        // smsCode() gives the code from the latest send, so the code from the resend is the one
        // accepted.
        otp.getRootView().squareField.setText(smsCode());
        otp.getRootView().verify.performClick();
        waitFor("the screen to finish", otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertTrue(shadowOf(otp).getResultIntent().getBooleanExtra("complete", false));
    }

    @Test
    public void otpRejectsShortAndWrongCodesAndBackReturnsIncomplete() {
        OTPActivity otp = launch(OTPActivity.class, new Intent().putExtra("phone", PHONE));
        String code = smsCode();
        // Five digits count as missing: the field is marked required, not sent.
        otp.getRootView().squareField.setText(code.substring(0, 5));
        otp.getRootView().verify.performClick();
        assertEquals(otp.getString(R.string.field_required), otp.getRootView().squareField.getError());

        // Picks a code that cannot match: "111111" if the real code is "000000", otherwise
        // "000000".
        otp.getRootView().squareField.setText(code.equals("000000") ? "111111" : "000000");
        otp.getRootView().verify.performClick();
        assertTrue(toast().contains("invalid"));
        assertFalse(otp.isFinishing());

        otp.getRootView().back.performClick();
        assertTrue(otp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Back also returns RESULT_OK; the default of true passed here means the extra must be
        // false explicitly, not just absent.
        assertFalse(shadowOf(otp).getResultIntent().getBooleanExtra("complete", true));
    }
}
