/*
 * Robolectric tests of the account and education settings screens. Each test signs in through
 * JobTest helpers, then reaches the screen from Main's Settings tab or launches it directly. It
 * fills the form and checks the locally stored account, the server's user and the screen started
 * next. The validation tests click confirm again after fixing one field at a time, so they check
 * the order in which errors appear. They also check that nothing is saved while any field fails.
 */
package com.bellanix.medi2home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityAccountBinding;
import com.bellanix.medi2home.databinding.ActivityEducationBinding;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.bellanix.medi2home.feature.settings.ui.account.AccountActivity;
import com.bellanix.medi2home.feature.settings.ui.eduication.EducationActivity;
import com.bellanix.medi2home.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Account (profile, photo, phone) and education, opened from the Settings tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {

    @Test
    public void profileEditsAndANewPhotoAreSavedAndMainOpens() throws Exception {
        signedIn("CLIENT", "+961700000101");
        AccountActivity account = fromSettings(R.id.account, AccountActivity.class);
        ActivityAccountBinding form = account.getRootView();
        // The form is filled from the signed-in account, whose name signedIn builds from the role
        // and the number.
        assertEquals("CLIENT +961700000101", form.fullName.getText().toString());
        assertEquals("1990-1-2", form.birth.getText().toString());

        form.photo.performClick();
        // A gallery pick after the photo click gives a new image, which the server stores under
        // uploads/profile_img_.
        pickFromGallery(account);
        form.fullName.setText("Rana Haddad");
        form.email.setText("rana@mail.test");
        form.birth.setText("1991-5-6");
        form.location.setText("Hamra street");
        // Gender position 1 is saved as FEMALE.
        form.gender.setSelection(1);
        form.confirm.performClick();

        opens(MainActivity.class);
        User stored = stored().getUser();
        User server = serverUser();
        // The local copy and the server copy must each carry every change.
        for (User user : new User[]{stored, server}) {
            assertEquals("Rana Haddad", user.getName());
            assertEquals("rana@mail.test", user.getEmail());
            assertEquals("1991-5-6", user.getBirth());
            assertEquals("Hamra street", user.getAddress());
            assertEquals("FEMALE", user.getGender());
            assertTrue(user.getProfileImg().startsWith("uploads/profile_img_"));
        }
    }

    @Test
    public void aNewPhoneIsConfirmedByCodeThenSaved() throws Exception {
        signedIn("CLIENT", "+961700000102");
        AccountActivity account = fromSettings(R.id.account, AccountActivity.class);
        account.getRootView().phoneNumber.setText("+961700000199");
        account.getRootView().confirm.performClick();

        // A changed phone is confirmed by code first: the screen starts OTPActivity for a result.
        // The loop below checks that no start of Main came along with it.
        Intent otp = startedForResult(account, OTPActivity.class.getName());
        for (Intent started; (started = app().getNextStartedActivity()) != null; )
            assertNotEquals("Main would clear the code step", MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("+961700000199", otp.getStringExtra("phone"));
        // Until the code is confirmed, the server keeps the old phone.
        assertEquals("+961700000102", serverUser().getPhone());

        // An OK result with complete=true from the code screen makes the account screen finish,
        // and the server then holds the new phone.
        shadowOf(account).receiveResult(otp, Activity.RESULT_OK, new Intent().putExtra("complete", true));
        waitFor("the screen to close", account::isFinishing);
        assertEquals("+961700000199", serverUser().getPhone());
    }

    @Test
    public void providersKeepTheirPhotoOrPickOneFirstThenFieldsAreCheckedInOrder() throws Exception {
        signedInProvider("+961700000103", "name", "provider +961700000103");
        AccountActivity account = launch(AccountActivity.class, new Intent());
        ActivityAccountBinding form = account.getRootView();
        // A provider who already has a photo can save with only a changed name.
        form.fullName.setText("Provider Name");
        form.confirm.performClick();
        opens(MainActivity.class);
        assertEquals("Provider Name", serverUser().getName());

        form.photo.performClick();
        // Removing the photo makes the next save fail with image_required before any field is
        // checked.
        shown(account, SelectImageDialog.class).getDialog().findViewById(R.id.remove).performClick();
        form.confirm.performClick();
        assertEquals(account.getString(R.string.image_required), ShadowToast.getTextOfLatestToast());
        pickFromGallery(account);

        // The fields are checked in order, and each fix moves the error on to the next one. Name
        // needs at least 3 characters. Phone needs at least 9, and "+9617000" has 8. Email is
        // required and must match the pattern. Location needs at least 3.
        form.fullName.setText("ab");
        form.confirm.performClick();
        assertEquals(account.getString(R.string.field_length, "3"), form.fullName.getError());
        form.fullName.setText("Provider Name");
        form.phoneNumber.setText("+9617000");
        form.confirm.performClick();
        assertEquals(account.getString(R.string.field_length, "9"), form.phoneNumber.getError());
        form.phoneNumber.setText("+961700000103");
        form.email.setText("");
        form.confirm.performClick();
        assertEquals(account.getString(R.string.field_required), form.email.getError());
        form.email.setText("name@");
        form.confirm.performClick();
        assertEquals(account.getString(R.string.un_match_pattern), form.email.getError());
        form.email.setText("name@mail.test");
        form.location.setText("ab");
        form.confirm.performClick();
        assertEquals(account.getString(R.string.field_length, "3"), form.location.getError());

        // None of the refused saves showed progress, started a screen or changed the server's
        // name.
        assertFalse(account.getProgressDialog().isShowing());
        assertNull(app().getNextStartedActivity());
        assertEquals("Provider Name", serverUser().getName());
    }

    @Test
    public void educationListsArePreselectedAndTheChangeIsSaved() throws Exception {
        // The spinners follow the seeded ids, with each at position id minus one here:
        // specialization 2 at 1, academy 3 at 2, university 4 at 3.
        signedInProvider("+961700000104", "certificate_img", "uploads/certificate.png",
                "specialization_id", "2", "academy_id", "3", "university_id", "4", JOB_NUMBER, "J-77");
        EducationActivity education = fromSettings(R.id.education, EducationActivity.class);
        ActivityEducationBinding form = education.getRootView();
        waitFor("the lists", () -> form.university.getAdapter() != null);
        assertEquals(1, form.specialization.getSelectedItemPosition());
        assertEquals(2, form.academic.getSelectedItemPosition());
        assertEquals(3, form.university.getSelectedItemPosition());
        assertEquals("J-77", form.jobAffiliationNumber.getText().toString());

        // Position 0 saves specialization id 1. The certificate is not picked again, so the server
        // keeps the seeded one.
        form.specialization.setSelection(0);
        form.jobAffiliationNumber.setText("J-90");
        form.save.performClick();

        opens(MainActivity.class);
        User stored = stored().getUser();
        assertEquals(1, stored.getSpecializations().getId());
        assertEquals("J-90", stored.getJob_affiliation_number());
        assertEquals("uploads/certificate.png", serverUser().getCertificateImg());
    }

    @Test
    public void educationNeedsACertificateAndSendsANewOne() throws Exception {
        signedInProvider("+961700000105", "certificate_img", "uploads/certificate.png");
        EducationActivity education = launch(EducationActivity.class, new Intent());
        ActivityEducationBinding form = education.getRootView();
        waitFor("the lists", () -> form.university.getAdapter() != null);
        // With the certificate deleted, save is refused with a toast before any progress dialog
        // shows.
        form.deleteImage.performClick();
        form.save.performClick();
        assertEquals(education.getString(R.string.image_required), ShadowToast.getTextOfLatestToast());
        assertFalse(education.getProgressDialog().isShowing());

        form.certificate.performClick();
        pickFromGallery(education);
        form.save.performClick();
        // The new certificate upload replaces the seeded path with one under
        // uploads/certificate_img_.
        nextStarted();
        String certificate = serverUser().getCertificateImg();
        assertNotEquals("uploads/certificate.png", certificate);
        assertTrue(certificate.startsWith("uploads/certificate_img_"));
    }

    @Test
    public void educationWhoseListsDidNotLoadIsNotSent() throws Exception {
        signedInProvider("+961700000106", "certificate_img", "uploads/certificate.png");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // The network is off only while the screen launches, then restored. The save that follows
        // is refused with the error toast, and the server's certificate is unchanged.
        shadowOf(net).setActiveNetworkInfo(null);
        EducationActivity education = launch(EducationActivity.class, new Intent());
        shadowOf(net).setActiveNetworkInfo(online);
        education.getRootView().certificate.performClick();
        pickFromGallery(education);
        education.getRootView().save.performClick();
        assertEquals(education.getString(R.string.error), toast());
        assertEquals("uploads/certificate.png", serverUser().getCertificateImg());
    }

    // ---------------------------------------------------------------- helpers

    /** Main's Settings tab, a tap on the row, and the screen it starts. */
    private <A extends Activity> A fromSettings(int row, Class<A> screen) {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Main is launched, the Settings tab is shown and its row is clicked. opens returns the
        // intent Main started, which launch then runs, because Robolectric only records started
        // activities.
        tab(main, R.id.navigation_settings, SettingsFragment.class).requireView().findViewById(row).performClick();
        return launch(screen, opens(screen));
    }

    /** The next intent the screen started for a result whose action or screen is named, skipping others. */
    private static Intent startedForResult(Activity screen, String actionOrScreen) {
        // The one-element array lets the lambda keep the match between polls.
        Intent[] found = new Intent[1];
        waitFor(actionOrScreen, () -> {
            // Drains pending for-result starts until one matches by action or by component class
            // name. Starts that don't match are consumed and dropped.
            for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(screen).getNextStartedActivityForResult()) != null; )
                if (actionOrScreen.equals(r.intent.getAction()) || r.intent.getComponent() != null
                        && actionOrScreen.equals(r.intent.getComponent().getClassName()))
                    found[0] = r.intent;
            return found[0] != null;
        });
        return found[0];
    }
}
