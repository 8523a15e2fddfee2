/*
 * Drives LoginActivity through each outcome a login can meet, checking the dialogs, toasts,
 * started screens and stored account. logIn fills the fixed phone and a password and presses
 * login. dialog waits past the wait dialog for the next dialog on screen. Each test prepares its
 * branch on the backend first, through signUp, signedIn or setUserField, before the screen is
 * opened.
 */
package com.bellanix.medi2home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.wait.WaitDialog;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.models.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with its branches, restore, activation, forgot password and the not-enabled dialog (page 303), from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AccountTest {
    /**
     * The phone field starts with the dial code, so appending the local digits yields this full
     * number.
     */
    private static final String PHONE = DIAL + "70000002";

    private LoginActivity logIn(String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.getRootView().phoneNumber.append("70000002");
        login.getRootView().password.setText(password);
        login.getRootView().login.performClick();
        return login;
    }

    private static Dialog dialog() {
        // The wait dialog shown during the request is skipped, so the result dialog is returned
        // rather than the spinner.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null
                && !(ShadowDialog.getLatestDialog() instanceof WaitDialog) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anActiveClientLogsInToMain() throws Exception {
        signUp("CLIENT", PHONE);
        LoginActivity login = launch(LoginActivity.class, new Intent());
        assertEquals(DIAL, login.getRootView().phoneNumber.getText().toString());
        login.getRootView().phoneNumber.append("70000002");
        login.getRootView().password.setText("password1");
        login.getRootView().login.performClick();
        // A plain login starts MainActivity without any page extra.
        assertFalse(opens(MainActivity.class).hasExtra("page"));
        assertEquals(PHONE, stored().getUser().getPhone());
        assertTrue(stored().getAccessToken().startsWith("Bearer "));
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // Clearing the phone removes the prefilled dial code, so both fields are empty and each
        // shows the required error.
        login.getRootView().phoneNumber.setText("");
        login.getRootView().login.performClick();
        String required = login.getString(R.string.field_required);
        assertEquals(required, login.getRootView().phoneNumber.getError());
        assertEquals(required, login.getRootView().password.getError());

        login.getRootView().phoneNumber.setText(PHONE);
        // A password of spaces still counts as missing, while the full phone now passes.
        login.getRootView().password.setText("   ");
        // Errors are cleared so that only the second click's results are asserted.
        login.getRootView().phoneNumber.setError(null);
        login.getRootView().password.setError(null);
        login.getRootView().login.performClick();
        assertNull(login.getRootView().phoneNumber.getError());
        assertEquals(required, login.getRootView().password.getError());
        noScreenOpens();
        assertFalse(login.getProgressDialog().isShowing());
    }

    /** The branches after the request (the subscription warning's 206 is SubscriptionAdsTest's): frozen, a refused password. */
    @Test
    public void aFrozenAccountIsStoppedAndAWrongPasswordRefused() throws Exception {
        signUp("PROVIDER", PHONE);
        // The frozen flag is set on the server after sign-up, so only the login response can
        // reveal it.
        backend.setUserField(PHONE, "frozen", "1");
        LoginActivity login = logIn("password1");
        Dialog oops = dialog();
        assertEquals(login.getString(R.string.oops), text(oops, R.id.title));
        assertEquals(login.getString(R.string.contact_support), text(oops, R.id.message));
        assertNull(stored().getUser());
        oops.findViewById(R.id.confirm).performClick();
        // The dialog's confirm leads back to LoginActivity, and no user was stored.
        opens(LoginActivity.class);

        // Same phone, wrong password: the backend's message is toasted and nothing is stored.
        logIn("password2");
        assertEquals("The phone number or the password is wrong.", toast());
        assertNull(stored().getUser());
        noScreenOpens();
    }

    /** A deleted account gets the restore dialog (202), which asks for the restore; then login gets 203. */
    @Test
    public void aDeletedAccountIsRestoredFromTheDialogThenLoginSaysItIsPending() throws Exception {
        signedIn("CLIENT", PHONE);
        api().delete(params("reason_id", "1", "delete_reason", "moving away")).execute();
        // Storing an empty account makes the login screen start signed out after the deletion.
        signIn(new Account());

        LoginActivity login = logIn("password1");
        Dialog restore = dialog();
        restore.findViewById(R.id.restore).performClick();
        waitFor("the restore dialog to close", () -> !restore.isShowing());
        assertEquals(login.getString(R.string.restore_send_successfully), ShadowToast.getTextOfLatestToast());

        // Resetting toasts makes the next assertion see only the toast from this second login.
        ShadowToast.reset();
        login.getRootView().login.performClick();
        assertEquals(login.getString(R.string.restore_send_successfully), toast());
        assertNull(stored().getUser());
        noScreenOpens();
    }

    @Test
    public void anInactiveAccountIsVerifiedByOtpThenActivated() throws Exception {
        signUp("CLIENT", PHONE);
        backend.setUserField(PHONE, "isActive", "0");
        LoginActivity login = logIn("password1");
        // The OTP screen is started with the full phone, while the stored user is still inactive.
        Intent otp = nextStarted();
        assertEquals(PHONE, otp.getStringExtra("phone"));
        assertEquals("0", stored().getUser().getIsActive());
        passOtp(login, otp);
        opens(MainActivity.class);
        assertEquals("1", stored().getUser().getIsActive());
        // Activation is checked both in the stored account and on the server.
        assertEquals("1", serverUser().getIsActive());
    }

    @Test
    public void forgotPasswordOpensWhatsAppToSupport() {
        launch(LoginActivity.class, new Intent()).getRootView().forgetPassword.performClick();
        Intent whatsApp = nextStarted();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The link carries the support number and a fixed URL-encoded message.
        assertEquals("https://wa.me/96170000000?text=Needs%20to%20change%20my%20password%20...", whatsApp.getDataString());
    }

    @Test
    public void page303ShowsTheNotEnabledDialogWithWhatsApp() {
        // The page 303 extra alone makes the screen show the not-enabled dialog at launch.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("page", 303));
        Dialog dialog = dialog();
        assertEquals(login.getString(R.string.service_provider), text(dialog, R.id.title));
        // The message is the not_enable string with the support number appended, the same number
        // the WhatsApp link uses.
        assertEquals(login.getString(R.string.not_enable) + "96170000000", text(dialog, R.id.message));
        dialog.findViewById(R.id.confirm).performClick();
        Intent whatsApp = nextStarted();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getDataString().startsWith("https://wa.me/96170000000?text=I%20registered"));
    }
}
