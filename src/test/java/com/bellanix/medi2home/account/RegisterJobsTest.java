/*
 * Covers both registration paths: a client finishes on RegisterActivity alone, while a provider
 * goes from RegisterActivity to StepTwoRegisterActivity, carrying the step-one fields in a
 * serialized map extra. Each test first sets the chosen user type and phone through inherited
 * AccountTest helpers, then fills the form through the view binding, and checks both the stored
 * user and, where needed, the server's record. fillStepOne is the shared valid input and assumes
 * the photo requirement is handled by the caller. Validation tests click sign-up again and again,
 * fixing one field at a time, to pin the order in which fields are checked.
 */
package com.bellanix.medi2home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityRegisterBinding;
import com.bellanix.medi2home.databinding.ActivityStepTwoRegisterBinding;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.register.stepOne.RegisterActivity;
import com.bellanix.medi2home.feature.register.stepTwo.StepTwoRegisterActivity;
import com.bellanix.medi2home.models.Select;
import com.bellanix.medi2home.models.User;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Register as client and register as provider (RegisterActivity, then StepTwoRegisterActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest extends AccountTest {
    /**
     * Each test class uses its own local number so its accounts do not collide with those of other
     * classes.
     */
    private static final String PHONE = DIAL + "70000005";

    /**
     * Fills every step-one field with valid values, picking the birth date through the date picker
     * dialog; the photo is left to the caller.
     */
    private static void fillStepOne(RegisterActivity register) {
        ActivityRegisterBinding v = register.getRootView();
        v.fullName.setText("Rana Haddad");
        v.email.setText("rana@mail.test");
        v.birth.performClick();
        DatePickerDialog picker = shown(register, DatePickerDialog.class);
        picker.onDayOfMonthSelected(1990, 4, 12);
        // Pressing the picker's OK button writes the chosen date into the birth field; only
        // selecting the day does not.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        v.password.setText("password1");
        v.confirmPassword.setText("password1");
        v.location.setText("Hamra street");
    }

    @Test
    public void aClientRegistersWithAPhotoAndReachesMain() throws Exception {
        chosen("CLIENT", PHONE);
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        ActivityRegisterBinding v = register.getRootView();
        // The phone comes from the earlier chosen() step and is shown locked, so the user cannot
        // edit it here.
        assertEquals(PHONE, v.phoneNumber.getText().toString());
        assertFalse(v.phoneNumber.isEnabled());
        assertEquals(register.getString(R.string.sign_up), v.signUp.getText().toString());
        v.photo.performClick();
        pickFromGallery(register);
        fillStepOne(register);
        assertEquals("1990-5-12", v.birth.getText().toString());
        v.signUp.performClick();

        opens(MainActivity.class);
        User user = stored().getUser();
        assertEquals("Rana Haddad", user.getName());
        assertEquals(PHONE, user.getPhone());
        assertEquals("CLIENT", user.getUserType());
        assertEquals("1990-5-12", user.getBirth());
        // No gender is ever touched, so MALE is the form's default choice.
        assertEquals("MALE", user.getGender());
        // The uploaded photo is stored as a server path starting with uploads/profile_img_.
        assertTrue(user.getProfileImg().startsWith("uploads/profile_img_"));
        // The server marks a new client account active at once.
        assertEquals("1", serverUser().getIsActive());
    }

    /** Only the first failing field is marked, in the form's order; a refused sign-up can be sent again. */
    @Test
    public void stepOneChecksItsFieldsInOrderAndCanBeSentAgainAfterARefusal() throws Exception {
        // "+96170" is too short for a phone, so once the name passes, the phone fails with the
        // 9-character minimum.
        chosen("CLIENT", "+96170");
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        register.getRootView().signUp.performClick();
        // With every field empty, only the name (minimum 3) is marked, because it is checked
        // first.
        assertEquals(register.getString(R.string.field_length, "3"), register.getRootView().fullName.getError());
        register.getRootView().fullName.setText("Rana Haddad");
        register.getRootView().signUp.performClick();
        assertEquals(register.getString(R.string.field_length, "9"), register.getRootView().phoneNumber.getError());

        chosen("CLIENT", PHONE);
        register = launch(RegisterActivity.class, new Intent());
        ActivityRegisterBinding v = register.getRootView();
        String required = register.getString(R.string.field_required), eight = register.getString(R.string.field_length, "8");
        v.fullName.setText("Rana Haddad");
        v.signUp.performClick();
        assertEquals(required, v.email.getError());
        v.email.setText("rana@");
        v.signUp.performClick();
        // "rana@" is not empty but fails the email pattern, giving un_match_pattern instead of
        // field_required.
        assertEquals(register.getString(R.string.un_match_pattern), v.email.getError());
        v.email.setText("rana@mail.test");
        v.signUp.performClick();
        // The birth field can only be filled through the picker, so it stays empty and is the next
        // field refused.
        assertEquals(required, v.birth.getError());
        fillStepOne(register);
        v.password.setText("pass");
        v.signUp.performClick();
        assertEquals(eight, v.password.getError());
        v.password.setText("password1");
        v.confirmPassword.setText("pass");
        v.signUp.performClick();
        assertEquals(eight, v.confirmPassword.getError());
        v.confirmPassword.setText("password2");
        v.signUp.performClick();
        assertEquals(register.getString(R.string.password_confirm), v.confirmPassword.getError());
        v.confirmPassword.setText("password1");
        v.location.setText("Ha");
        v.signUp.performClick();
        assertEquals(register.getString(R.string.field_length, "3"), v.location.getError());
        v.location.setText("Hamra street");
        // Choosing entry 1 of the health status reveals the health-problem field, which then needs
        // at least 8 characters.
        v.healthStatus.setSelection(1);
        waitFor("the problem field", () -> v.healthProblem.getVisibility() == View.VISIBLE);
        v.signUp.performClick();
        assertEquals(eight, v.healthProblem.getError());
        noScreenOpens();

        // Another account is created with this email so that the next submit is refused by the
        // server for a taken email.
        signUp("CLIENT", DIAL + "70000009", "email", "96170000009@mail.test");
        v.healthProblem.setText("Diabetes type 2");
        v.email.setText("96170000009@mail.test");
        v.photo.performClick();
        pickFromGallery(register);
        v.photo.performClick();
        shown(register, SelectImageDialog.class).getDialog().findViewById(R.id.remove).performClick();
        v.signUp.performClick();
        assertEquals("The email has already been taken.", toast());
        // After the refusal the same screen can submit again; only the email is changed.
        v.email.setText("rana@mail.test");
        v.signUp.performClick();
        opens(MainActivity.class);
        assertNull(stored().getUser().getProfileImg());
    }

    @Test
    public void aProviderRegistersInTwoStepsWithPhotoListsAndCertificate() throws Exception {
        chosen("PROVIDER", PHONE);
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        register.getRootView().photo.performClick();
        pickFromGallery(register);
        fillStepOne(register);
        register.getRootView().signUp.performClick();
        Intent next = opens(StepTwoRegisterActivity.class);
        // Step one does not create the account for a provider; its fields, including the already
        // uploaded profile_img path, go to step two as a HashMap extra.
        HashMap<?, ?> map = (HashMap<?, ?>) next.getSerializableExtra("map");
        assertEquals("Rana Haddad", map.get("name"));
        assertTrue(map.get("profile_img").toString().startsWith("uploads/profile_img_"));

        StepTwoRegisterActivity two = launch(StepTwoRegisterActivity.class, next);
        ActivityStepTwoRegisterBinding v = two.getRootView();
        // The university adapter being set marks that the sign-up lists have loaded; the
        // specialization list then holds more than one entry.
        waitFor("the sign-up lists", () -> v.university.getAdapter() != null);
        assertTrue(v.specialization.getAdapter().getCount() > 1);
        v.specialization.setSelection(1);
        v.certificate.performClick();
        pickFromGallery(two);
        v.jobAffiliationNumber.setText("JA-2231");
        v.signUp.performClick();

        opens(MainActivity.class);
        User user = stored().getUser();
        assertEquals("PROVIDER", user.getUserType());
        // The stored user's specialization and university match what the spinners hold, by name
        // and by id.
        assertEquals(((Select) v.specialization.getSelectedItem()).getName(), user.getSpecializations().getName());
        assertEquals(((Select) v.university.getSelectedItem()).getId(), user.getUniversities().getId());
        assertTrue(user.getCertificateImg().startsWith("uploads/certificate_img_"));
        assertEquals("JA-2231", user.getJob_affiliation_number());
        // A newly registered provider has no subscription.
        assertFalse("a new provider has not paid", user.isSubscribed());
    }

    @Test
    public void eachProviderStepRequiresItsImageAndReopensThePicker() throws Exception {
        chosen("PROVIDER", PHONE);
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        register.getRootView().signUp.performClick();
        // A provider cannot leave step one without a photo; the check comes before any field
        // error.
        assertEquals(register.getString(R.string.image_required), ShadowToast.getTextOfLatestToast());
        // No click on the photo is needed here: the refusal itself opens the picker, which
        // pickFromGallery answers.
        pickFromGallery(register);
        register.getRootView().photo.performClick();
        shown(register, SelectImageDialog.class).getDialog().findViewById(R.id.remove).performClick();
        ShadowToast.reset();
        register.getRootView().signUp.performClick();
        assertEquals(register.getString(R.string.image_required), ShadowToast.getTextOfLatestToast());
        pickFromGallery(register);
        register.getRootView().signUp.performClick();
        // With a photo present, the first field error appears, proving the image check passed.
        assertEquals(register.getString(R.string.field_length, "3"), register.getRootView().fullName.getError());

        // Step two is opened directly with a map holding only a profile image, as step one would
        // pass it.
        StepTwoRegisterActivity two = launch(StepTwoRegisterActivity.class, new Intent().putExtra("map", params("profile_img", "uploads/p.jpg")));
        waitFor("the sign-up lists", () -> two.getRootView().university.getAdapter() != null);
        ShadowToast.reset();
        two.getRootView().signUp.performClick();
        // Without a certificate, step two shows image_required and opens the image picker sheet.
        assertEquals(two.getString(R.string.image_required), ShadowToast.getTextOfLatestToast());
        shown(two, SelectImageDialog.class);
        noScreenOpens();
    }

    @Test
    public void stepTwoWhoseListsDidNotLoadIsNotSent() throws Exception {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network while the screen starts, its list requests fail; the network is
        // put back right after launch.
        shadowOf(net).setActiveNetworkInfo(null);
        StepTwoRegisterActivity two = launch(StepTwoRegisterActivity.class, new Intent().putExtra("map", params("profile_img", "uploads/p.jpg")));
        shadowOf(net).setActiveNetworkInfo(online);
        two.getRootView().certificate.performClick();
        pickFromGallery(two);
        two.getRootView().signUp.performClick();
        // Even with a certificate chosen, sign-up is refused with the generic error toast because
        // the lists never loaded.
        assertEquals(two.getString(R.string.error), toast());
        noScreenOpens();
    }
}
