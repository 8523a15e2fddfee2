package com.bellanix.medi2home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.BaseActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers of the account job tests: a Lebanese SIM (dial code +961), backend users, the OTP step, screens, dialogs. */
abstract class AccountTest extends JobTest {
    static final String DIAL = "+961";

    @Before
    public void lebaneseSim() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimCountryIso("lb");
    }

    /** Signs a user up on the backend (password "password1") without storing the account. */
    static void user(String type, String phone) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "User " + phone);
        params.put("email", phone.substring(1) + "@mail.test");
        params.put("phone", phone);
        params.put("password", "password1");
        params.put("password_confirmation", "password1");
        params.put("user_type", type);
        params.put("profile_img", "uploads/p.jpg");
        params.put("certificate_img", "uploads/c.jpg");
        assertEquals("success", AppController.getInstance().getApi().signUp(params).execute().body().getSuccess());
    }

    static Account stored() {
        return AppController.getInstance().getSharedPreferences().getAccount();
    }

    /** The state J4 leaves: a new user of the type, with the checked phone. */
    static void chosen(String type, String phone) {
        Account account = new Account();
        account.setUser(new User()).setUser_type(type);
        account.getUser().setPhone(phone);
        AppController.getInstance().getSharedPreferences().setAccount(account);
    }

    /** Asserts that the next screen started is the given one and returns its intent. */
    static Intent opens(Class<? extends Activity> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void noScreenOpens() {
        waitFor("the looper", () -> true);
        assertNull(app().getNextStartedActivity());
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The latest toast's text, waiting for one. */
    static String toast() {
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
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

    /** The dialog fragment of the type the screen shows, waiting for it. */
    @SuppressWarnings("unchecked")
    static <F extends DialogFragment> F shown(BaseActivity<?> screen, Class<F> type) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    found[0] = f;
            return found[0] != null;
        });
        return (F) found[0];
    }
}
