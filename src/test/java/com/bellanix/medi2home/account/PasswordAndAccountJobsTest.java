/*
 * Drives the password-reset, password-change, log-out and account-deletion screens end to end,
 * with each test checking the result both on screen and against the backend. Every test works on
 * the single phone PHONE and relies on helpers inherited from AccountTest (launch, opens, signUp,
 * signedIn, waitFor, toast and others). The private helpers build on each other in a fixed order:
 * changePassword goes from the account screen to ChangePasswordActivity and submits the form, and
 * reasons opens the delete sheet and waits for its list so that pick can click a row. logsIn asks
 * the API directly, so a test can tell whether the password actually changed no matter what the
 * screens showed.
 */
package com.bellanix.medi2home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityChangePasswordBinding;
import com.bellanix.medi2home.dialog.reason.DeleteReasonsDialog;
import com.bellanix.medi2home.dialog.restore.RestoreAccountDialog;
import com.bellanix.medi2home.feature.change.ChangePasswordActivity;
import com.bellanix.medi2home.feature.forget.ForgetPasswordActivity;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.settings.ui.account.AccountActivity;
import com.bellanix.medi2home.models.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password, change password, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndAccountJobsTest extends AccountTest {
    private static final String PHONE = DIAL + "70000007";

    /** Whether the backend takes this password for PHONE. */
    private static boolean logsIn(String password) throws Exception {
        // Calls the login endpoint directly and ignores the body; any non-2xx answer counts as a
        // refused password.
        return api().login(params("phone", PHONE, "password", password)).execute().isSuccessful();
    }

    /** Account → change password, with the three fields typed and sent. */
    private ActivityChangePasswordBinding changePassword(String old, String password, String confirm) {
        // The click on the account screen is what queues the start of ChangePasswordActivity, and
        // opens on the next line then checks for it.
        launch(AccountActivity.class, new Intent()).getRootView().changePassword.performClick();
        ActivityChangePasswordBinding v = launch(ChangePasswordActivity.class, opens(ChangePasswordActivity.class)).getRootView();
        assertEquals(View.VISIBLE, v.oldPassword.getVisibility());
        v.oldPassword.setText(old);
        v.password.setText(password);
        v.confirmPassword.setText(confirm);
        v.change.performClick();
        return v;
    }

    /** Account → delete account: the reasons sheet once its list is shown. */
    private DeleteReasonsDialog reasons() {
        AccountActivity account = launch(AccountActivity.class, new Intent());
        account.getRootView().deleteAccount.performClick();
        DeleteReasonsDialog sheet = shown(account, DeleteReasonsDialog.class);
        // A child count above 1 means at least two reason rows are laid out, which the tests need
        // because they click row 0 or row 1.
        waitFor("the reasons", () -> ((RecyclerView) sheet.getDialog().findViewById(R.id.reasons)).getChildCount() > 1);
        return sheet;
    }

    /**
     * Clicks the select control inside the given row of the reasons list; the row must already be
     * laid out, which reasons() makes sure of.
     */
    private static void pick(DeleteReasonsDialog sheet, int row) {
        ((RecyclerView) sheet.getDialog().findViewById(R.id.reasons)).getChildAt(row).findViewById(R.id.select).performClick();
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheCodeAndOtp() throws Exception {
        signUp("CLIENT", PHONE);
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, new Intent());
        assertEquals(DIAL, forget.getRootView().phoneNumber.getText().toString());
        // The field starts with DIAL, so appending the local digits yields PHONE, which the OTP
        // intent must then carry.
        forget.getRootView().phoneNumber.append("70000007");
        forget.getRootView().confirm.performClick();
        Intent otp = nextStarted();
        assertEquals(PHONE, otp.getStringExtra("phone"));
        passOtp(forget, otp);

        Intent next = opens(ChangePasswordActivity.class);
        assertEquals(PHONE, next.getStringExtra("phone"));
        // The reset screen is handed the phone and a six-character code taken from the OTP step in
        // place of an old password.
        assertEquals(6, next.getStringExtra("code").length());
        ActivityChangePasswordBinding v = launch(ChangePasswordActivity.class, next).getRootView();
        assertEquals(View.GONE, v.oldPassword.getVisibility());
        v.password.setText("newpassword");
        v.confirmPassword.setText("newpassword");
        v.change.performClick();
        opens(LoginActivity.class);
        // Logging in with the new password and failing with the old one shows the reset reached
        // the server, not only the screen.
        assertTrue(logsIn("newpassword"));
        assertFalse(logsIn("password1"));
    }

    @Test
    public void resetNeedsAKnownPhoneAndBackFromOtpReturnsToLogin() throws Exception {
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, new Intent());
        // An empty phone is refused locally with field_required before any request is sent.
        forget.getRootView().phoneNumber.setText("");
        forget.getRootView().confirm.performClick();
        assertEquals(forget.getString(R.string.field_required), forget.getRootView().phoneNumber.getError());
        forget.getRootView().phoneNumber.setText(PHONE);
        forget.getRootView().confirm.performClick();
        // Before sign-up the number is unknown to the server, so the server's message is shown as
        // a toast and no screen opens.
        assertEquals("No account uses this phone number.", toast());
        noScreenOpens();

        signUp("CLIENT", PHONE);
        // The same typed number now belongs to an account, so the confirm click goes on to the OTP
        // screen.
        forget.getRootView().confirm.performClick();
        Intent otp = nextStarted();
        // Hands back RESULT_OK with complete set to false, as the OTP screen does on back, and the
        // reset screen then opens login instead of continuing.
        shadowOf(forget).receiveResult(otp, Activity.RESULT_OK, new Intent(otp).putExtra("complete", false));
        opens(LoginActivity.class);
    }

    @Test
    public void aSignedInUserChangesThePasswordFromTheAccountScreen() throws Exception {
        signedIn("CLIENT", PHONE);
        changePassword("password1", "password22", "password22");
        opens(LoginActivity.class);
        assertTrue(logsIn("password22"));
        assertFalse(logsIn("password1"));
        // The stored user still has the same phone after the change, so the change did not wipe
        // the local account.
        assertEquals(PHONE, stored().getUser().getPhone());
    }

    @Test
    public void changePasswordChecksOldNewAndConfirmInOrderThenTheOldOne() throws Exception {
        signedIn("CLIENT", PHONE);
        // Checks run in the order old, new, confirm, then match; each submit marks only the first
        // failing field, so every fix moves the error to the next field.
        ActivityChangePasswordBinding v = changePassword("pass", "password22", "password22");
        // field_length filled with "8" is the minimum-length message used for each password field.
        String eight = v.getRoot().getContext().getString(R.string.field_length, "8");
        assertEquals(eight, v.oldPassword.getError());
        v.oldPassword.setText("password9");
        v.password.setText("pass");
        v.change.performClick();
        assertEquals(eight, v.password.getError());
        v.password.setText("password22");
        v.confirmPassword.setText("pass");
        v.change.performClick();
        assertEquals(eight, v.confirmPassword.getError());
        v.confirmPassword.setText("password23");
        v.change.performClick();
        assertEquals(v.getRoot().getContext().getString(R.string.password_confirm), v.confirmPassword.getError());
        noScreenOpens();

        v.confirmPassword.setText("password22");
        v.change.performClick();
        // Every field now passes the local checks, but "password9" is not the current password, so
        // the server refuses it and the account keeps "password1".
        assertEquals("The old password is wrong.", toast());
        noScreenOpens();
        assertTrue(logsIn("password1"));
    }

    @Test
    public void logOutRevokesTheTokenClearsTheAccountAndOpensLogin() throws Exception {
        signedIn("CLIENT", PHONE);
        MainActivity main = launch(MainActivity.class, new Intent());
        SettingsFragment settings = tab(main, R.id.navigation_settings, SettingsFragment.class);
        app().clearNextStartedActivities();
        // The token is read before logout, because logout clears the stored account.
        String token = stored().getAccessToken();
        settings.getRootView().logout.performClick();
        opens(LoginActivity.class);
        assertNull(stored().getUser());
        // Signs in again with only the old token; the server answering 401 shows the token was
        // revoked, not merely forgotten locally.
        Account old = new Account();
        old.setAccessToken(token);
        signIn(old);
        assertEquals(401, api().getUserData().execute().code());
    }

    @Test
    public void deletingTheAccountWithAReasonLeadsToLoginWhichThenOffersARestore() throws Exception {
        signedIn("CLIENT", PHONE);
        DeleteReasonsDialog sheet = reasons();
        pick(sheet, 0);
        ((EditText) sheet.getDialog().findViewById(R.id.reason)).setText("I moved abroad");
        sheet.getDialog().findViewById(R.id.confirm).performClick();
        Intent next = opens(LoginActivity.class);
        // After a successful delete the sheet is no longer attached to its activity.
        assertFalse(sheet.isAdded());

        LoginActivity login = launch(LoginActivity.class, next);
        login.getRootView().phoneNumber.append("70000007");
        login.getRootView().password.setText("password1");
        login.getRootView().login.performClick();
        // Logging in to a deleted account makes the server answer in a way that the login screen
        // turns into a RestoreAccountDialog.
        waitFor("the restore dialog", () -> ShadowDialog.getLatestDialog() instanceof RestoreAccountDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The sheet, open while the screen is rebuilt (a configuration change), is rebuilt with it and still deletes. */
    @Test
    public void theReasonsSheetOutlivesARebuiltScreen() throws Exception {
        signedIn("CLIENT", PHONE);
        // Built directly, not through launch, so the test holds the controller and can recreate
        // the activity.
        ActivityController<AccountActivity> screen = Robolectric.buildActivity(AccountActivity.class, new Intent()).setup();
        screen.get().getRootView().deleteAccount.performClick();
        shown(screen.get(), DeleteReasonsDialog.class);
        // recreate() rebuilds the activity, and shown() then finds the sheet restored on the new
        // instance; the old sheet reference is not reused.
        DeleteReasonsDialog sheet = shown(screen.recreate().get(), DeleteReasonsDialog.class);
        waitFor("the reasons", () -> ((RecyclerView) sheet.getDialog().findViewById(R.id.reasons)).getChildCount() > 1);
        pick(sheet, 0);
        ((EditText) sheet.getDialog().findViewById(R.id.reason)).setText("I moved abroad");
        sheet.getDialog().findViewById(R.id.confirm).performClick();
        opens(LoginActivity.class);
        // The activity built through the controller is torn down by hand at the end of the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void deletingNeedsAReasonThenItsText() throws Exception {
        signedIn("CLIENT", PHONE);
        DeleteReasonsDialog sheet = reasons();
        View confirm = sheet.getDialog().findViewById(R.id.confirm);
        confirm.performClick();
        // Confirming with no row picked gives only the select_reason toast.
        assertEquals(sheet.getString(R.string.select_reason), ShadowToast.getTextOfLatestToast());
        pick(sheet, 1);
        confirm.performClick();
        // With row 1 picked but the text field empty, the field is marked as required.
        assertEquals(sheet.getString(R.string.field_required), ((EditText) sheet.getDialog().findViewById(R.id.reason)).getError());
        noScreenOpens();
        // The sheet stays open and the old password still works, so neither refusal deleted the
        // account.
        assertTrue(sheet.isAdded());
        assertTrue(logsIn("password1"));
    }
}
