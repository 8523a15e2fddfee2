package com.bellanix.medi2home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.location.tracking.GPSTracking;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/** J37 (account: profile, photo, phone) and J38 (education), opened from the Settings tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {

    /** The tracker is process-wide: each test starts and ends without one, as a fresh process would. */
    @Before
    @After
    public void noTracker() {
        GPSTracking.getInstance(RuntimeEnvironment.getApplication(), null).removeMyUpdates();
    }

    @Test
    public void profileEditsAndANewPhotoAreSavedAndMainOpens() throws Exception {
        signedIn("CLIENT", "+961700000101");
        AccountActivity account = fromSettings(R.id.account, AccountActivity.class);
        ActivityAccountBinding form = account.getRootView();
        assertEquals("CLIENT +961700000101", form.fullName.getText().toString());
        assertEquals("1990-1-2", form.birth.getText().toString());

        form.photo.performClick();
        pickImage(account);
        waitFor("the upload", () -> !account.getProgressDialog().isShowing());
        form.fullName.setText("Rana Haddad");
        form.email.setText("rana@mail.test");
        form.birth.setText("1991-5-6");
        form.location.setText("Hamra street");
        form.gender.setSelection(1);
        form.confirm.performClick();

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        User stored = AppController.getInstance().getSharedPreferences().getAccount().getUser();
        User server = AppController.getInstance().getApi().getUserData().execute().body().getData().getUser();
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

        Intent otp = startedForResult(account, OTPActivity.class.getName());
        assertEquals("+961700000199", otp.getStringExtra("phone"));
        assertEquals("+961700000102", serverUser().getPhone());

        shadowOf(account).receiveResult(otp, Activity.RESULT_OK, new Intent().putExtra("complete", true));
        waitFor("the screen to close", account::isFinishing);
        assertEquals("+961700000199", serverUser().getPhone());
    }

    @Test
    public void providersPickAPhotoFirstThenFieldsAreCheckedInOrder() throws Exception {
        provider("+961700000103");
        AccountActivity account = launch(AccountActivity.class, new Intent());
        ActivityAccountBinding form = account.getRootView();
        form.confirm.performClick();
        assertEquals(account.getString(R.string.image_required), ShadowToast.getTextOfLatestToast());
        pickImage(account);
        waitFor("the upload", () -> !account.getProgressDialog().isShowing());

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

        assertFalse(account.getProgressDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("provider +961700000103", serverUser().getName());
    }

    @Test
    public void educationListsArePreselectedAndTheChangeIsSaved() throws Exception {
        provider("+961700000104");
        EducationActivity education = fromSettings(R.id.education, EducationActivity.class);
        ActivityEducationBinding form = education.getRootView();
        waitFor("the lists", () -> form.university.getAdapter() != null);
        assertEquals(1, form.specialization.getSelectedItemPosition());
        assertEquals(2, form.academic.getSelectedItemPosition());
        assertEquals(3, form.university.getSelectedItemPosition());
        assertEquals("J-77", form.jobAffiliationNumber.getText().toString());

        form.specialization.setSelection(0);
        form.jobAffiliationNumber.setText("J-90");
        form.save.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        User stored = AppController.getInstance().getSharedPreferences().getAccount().getUser();
        assertEquals(1, stored.getSpecializations().getId());
        assertEquals("J-90", stored.getJob_affiliation_number());
        assertEquals("uploads/certificate.png", serverUser().getCertificateImg());
    }

    @Test
    public void educationNeedsACertificateAndSendsANewOne() throws Exception {
        provider("+961700000105");
        EducationActivity education = launch(EducationActivity.class, new Intent());
        ActivityEducationBinding form = education.getRootView();
        waitFor("the lists", () -> form.university.getAdapter() != null);
        form.deleteImage.performClick();
        form.save.performClick();
        assertEquals(education.getString(R.string.image_required), ShadowToast.getTextOfLatestToast());
        assertFalse(education.getProgressDialog().isShowing());

        form.certificate.performClick();
        pickImage(education);
        waitFor("the upload", () -> !education.getProgressDialog().isShowing());
        form.save.performClick();
        nextStarted();
        String certificate = serverUser().getCertificateImg();
        assertNotEquals("uploads/certificate.png", certificate);
        assertTrue(certificate.startsWith("uploads/certificate_img_"));
    }

    // ---------------------------------------------------------------- helpers

    /** Main's Settings tab, a tap on the row, and the screen it starts. */
    private <A extends Activity> A fromSettings(int row, Class<A> screen) {
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.navigation_settings).performClick();
        Fragment[] tab = new Fragment[1];
        waitFor("the settings tab", () -> (tab[0] = main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager()
                .getPrimaryNavigationFragment()) instanceof SettingsFragment && tab[0].isResumed());
        tab[0].requireView().findViewById(row).performClick();
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return launch(screen, next);
    }

    /** In the open photo sheet: the gallery, which answers with a small PNG file. */
    private static void pickImage(FragmentActivity screen) throws Exception {
        SelectImageDialog[] sheet = new SelectImageDialog[1];
        waitFor("the photo sheet", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof SelectImageDialog && f.getView() != null)
                    sheet[0] = (SelectImageDialog) f;
            return sheet[0] != null;
        });
        sheet[0].requireView().findViewById(R.id.select_image_album).performClick();
        Intent gallery = startedForResult(screen, Intent.ACTION_GET_CONTENT);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File file = new File(screen.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The next intent the screen started for a result whose action or screen is named, skipping others. */
    private static Intent startedForResult(Activity screen, String actionOrScreen) {
        Intent[] found = new Intent[1];
        waitFor(actionOrScreen, () -> {
            for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(screen).getNextStartedActivityForResult()) != null; )
                if (actionOrScreen.equals(r.intent.getAction()) || r.intent.getComponent() != null
                        && actionOrScreen.equals(r.intent.getComponent().getClassName()))
                    found[0] = r.intent;
            return found[0] != null;
        });
        return found[0];
    }

    private static User serverUser() throws Exception {
        return AppController.getInstance().getApi().getUserData().execute().body().getData().getUser();
    }

    /** A provider as sign-up (J8) leaves one: photo, certificate, education lists, stored account. */
    private static Account provider(String phone) throws Exception {
        String[] kv = {"name", "provider " + phone, "email", phone + "@mail.test", "phone", phone, "birth", "1990-1-2",
                "password", "password1", "password_confirmation", "password1", "isActive", "1", "user_type", "PROVIDER",
                "address", "Main street", "health_status", "1", "gender", "1", "profile_img", "uploads/profile.png",
                "certificate_img", "uploads/certificate.png", "specialization_id", "2", "academy_id", "3", "university_id", "4",
                "job\u0640affiliation\u0640number", "J-77"};
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            params.put(kv[i], kv[i + 1]);
        Account account = AppController.getInstance().getApi().signUp(params).execute().body().getData();
        AppController.getInstance().getSharedPreferences().setAccount(account);
        // location allowed, so Main's tracking (J30) starts without asking
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return account;
    }
}
