package com.bellanix.medi2home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bellanix.medi2home.databinding.ActivitySubServiceBinding;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.service.sub.SubServiceActivity;
import com.bellanix.medi2home.feature.service.sub.location.LocationActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Home;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.AppSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;

import backend.Push;

/** J16: ordering a sub-service at a location, and the rules it rests on (form, ids, location picker). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends JobTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Before
    public void deviceAt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fixAt(33.89, 35.5);
    }

    @Test
    public void orderWithTwoPhotosAtThePickedPlaceReachesHomeAndProviders() throws Exception {
        Account provider = provider("79100001");
        Account client = signedIn("CLIENT", "71100001");
        Service nursing = category(1);
        SubServiceActivity sub = launch(SubServiceActivity.class,
                new Intent().putExtra("service", nursing).putExtra("sub_service", nursing.getServices().get(0)));
        ActivitySubServiceBinding form = sub.getRootView();
        waitFor("the urgency conditions", () -> form.spinner.getAdapter() != null);
        assertEquals(3, form.spinner.getAdapter().getCount());
        form.spinner.setSelection(1);
        form.gender.setSelection(1);

        photo(sub, form.takePhoto);
        assertEquals(View.VISIBLE, form.takePhotoSecond.getVisibility());
        photo(sub, form.takePhotoSecond);
        fill(form, "Twice a day", "Hamra street", "Blue tower", "3", "Rima");
        form.confirm.performClick();
        pick(sub);
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
        SuccessDialog done = (SuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals(sub.getString(R.string.make_order_success), ((TextView) done.findViewById(R.id.message)).getText().toString());
        drainStarted();
        done.findViewById(R.id.confirm).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        Order order = home(client).getOrder().getItem().getData().get(0);
        assertEquals("Injections", order.getTitle());
        assertEquals("Nursing", order.getCategory_name());
        assertEquals("Urgent", order.getConditions().getName());
        assertEquals("Hamra street - Blue tower", order.getAddress());
        assertEquals("Female", order.getGender());
        assertEquals(33.89, Double.parseDouble(order.getLat()), 1e-9);
        assertTrue(order.getImage1().startsWith("uploads/image_")); // the part upload_order_images takes
        assertTrue(order.getImage2().startsWith("uploads/image_"));
        assertNotEquals(order.getImage1(), order.getImage2());
        Push push = backend.pushes().get(0);
        assertEquals(provider.getUser().getId(), push.userId);
        assertEquals("new_order", push.type());
        assertEquals(order.getId(), home(provider).getNewOrders().get(0).getId());
    }

    /** Only the first failing field shows an error, and nothing is sent until all pass. */
    @Test
    public void formChecksItsFieldsInOrderAndNamesASearchedServiceAsTheCategory() throws Exception {
        signedIn("CLIENT", "71100011");
        Service physio = category(2);
        SubServiceActivity sub = launch(SubServiceActivity.class, new Intent().putExtra("sub_service", physio.getServices().get(0)));
        ActivitySubServiceBinding form = sub.getRootView();
        waitFor("the urgency conditions", () -> form.spinner.getAdapter() != null);
        EditText[] fields = {form.details, form.street, form.buildingName, form.floorNumber, form.apartmentOwnerName};
        String[] good = {"Back pain", "Main road", "Cedar", "0", "Sami"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(i == 3 ? "" : " ab ");
            form.confirm.performClick();
            for (int j = 0; j < fields.length; j++)
                assertEquals(fields[j] + " error", j == i, fields[j].getError() != null);
            fields[i].setError(null);
            fields[i].setText(good[i]);
        }
        form.floorNumber.setText("-3");
        assertEquals("-1", form.floorNumber.getText().toString());
        assertNull(shadowOf(sub).getNextStartedActivityForResult());

        form.confirm.performClick();
        HashMap<?, ?> map = (HashMap<?, ?>) shadowOf(sub).getNextStartedActivityForResult().intent.getSerializableExtra("map");
        assertEquals("121", map.get("category_id"));
        assertFalse(map.containsKey("service_id"));
        assertEquals("Main road - Cedar", map.get("address"));
        assertEquals("-1", map.get("floor_number"));
        assertEquals("1", map.get("condition_id"));
        assertEquals("1", map.get("gender"));
    }

    /** The picker starts at the device's fix; "my location" moves it; location services off go through request 350. */
    @Test
    public void locationPickerUsesTheDeviceLocationAndTheSettingsResult() throws Exception {
        HashMap<String, String> order = new HashMap<>();
        order.put("category_id", "3");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("map", order);
        LocationActivity picker = launch(LocationActivity.class, start);
        waitFor("the fix", () -> !picker.getProgressDialog().isShowing());
        fixAt(34.43, 35.84);
        picker.getRootView().myLocation.performClick();
        waitFor("the new fix", () -> !picker.getProgressDialog().isShowing());
        picker.getRootView().confirm.performClick();
        assertTrue(picker.isFinishing());
        HashMap<?, ?> map = (HashMap<?, ?>) shadowOf(picker).getResultIntent().getSerializableExtra("map");
        assertEquals(34.43, Double.parseDouble((String) map.get("lat")), 1e-9);
        assertEquals(35.84, Double.parseDouble((String) map.get("lng")), 1e-9);
        assertEquals("3", map.get("category_id"));

        LocationManager platform = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setLocationEnabled(false);
        LocationActivity off = launch(LocationActivity.class, start);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(off).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(off).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(off.getString(R.string.location_permission_denial),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(platform).setLocationEnabled(true);
        fixAt(33.27, 35.2);
        shadowOf(off).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor("the fix", () -> !off.getProgressDialog().isShowing());
        off.getRootView().confirm.performClick();
        map = (HashMap<?, ?>) shadowOf(off).getResultIntent().getSerializableExtra("map");
        assertEquals(33.27, Double.parseDouble((String) map.get("lat")), 1e-9);
    }

    /** A refused order leaves the form usable: no success dialog, the message toasted, confirm active again. */
    @Test
    public void refusedOrderLeavesTheFormToRetry() throws Exception {
        signedIn("CLIENT", "71100021");
        Service lab = category(3);
        SubServiceActivity sub = launch(SubServiceActivity.class, new Intent().putExtra("sub_service", lab));
        ActivitySubServiceBinding form = sub.getRootView();
        waitFor("the urgency conditions", () -> form.spinner.getAdapter() != null);
        fill(form, "Blood test", "Main road", "Cedar", "2", "Sami");
        form.confirm.performClick();
        AppController.getInstance().getApi().logout().execute(); // the session ends while the place is picked
        pick(sub);
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
        assertFalse(sub.getProgressDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        assertTrue(form.confirm.hasOnClickListeners());
    }

    /** A provider account (sign-up with the images the backend requires), not stored. */
    static Account provider(String phone) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "Provider " + phone);
        params.put("email", phone + "@mail.test");
        params.put("phone", phone);
        params.put("birth", "1985-3-4");
        params.put("password", "password1");
        params.put("password_confirmation", "password1");
        params.put("isActive", "1");
        params.put("user_type", "PROVIDER");
        params.put("address", "Main street");
        params.put("health_status", "1");
        params.put("gender", "0");
        params.put("profile_img", "uploads/p.png");
        params.put("certificate_img", "uploads/c.png");
        params.put("specialization_id", "1");
        params.put("academy_id", "1");
        params.put("university_id", "1");
        return AppController.getInstance().getApi().signUp(params).execute().body().getData();
    }

    /** The seed's category with that id, as the drawer hands it on. */
    static Service category(long id) throws Exception {
        for (Service s : AppController.getInstance().getApi().getCategory().execute().body().getData().getCategories())
            if (s.getID() == id) return s;
        throw new AssertionError("no category " + id);
    }

    private static void fixAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager platform = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void fill(ActivitySubServiceBinding form, String... values) {
        EditText[] fields = {form.details, form.street, form.buildingName, form.floorNumber, form.apartmentOwnerName};
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
    }

    /** Taps the photo slot, picks a gallery image in the sheet and waits for its upload. */
    private static void photo(SubServiceActivity sub, View slot) throws Exception {
        slot.performClick();
        waitFor("the picker sheet", () -> sheet(sub) != null && sheet(sub).getView() != null);
        sheet(sub).getView().findViewById(R.id.select_image_album).performClick();
        Intent gallery = shadowOf(sub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File image = File.createTempFile("photo", ".png");
        Files.write(image.toPath(), PNG);
        shadowOf(sub).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor("the upload", () -> sheet(sub) == null && !sub.getProgressDialog().isShowing());
    }

    private static SelectImageDialog sheet(SubServiceActivity sub) {
        for (Fragment f : sub.getSupportFragmentManager().getFragments())
            if (f instanceof SelectImageDialog) return (SelectImageDialog) f;
        return null;
    }

    /** Confirming the form opened the picker: it takes the device's fix and hands the order map back. */
    private void pick(SubServiceActivity sub) {
        Intent toPicker = shadowOf(sub).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), toPicker.getComponent().getClassName());
        LocationActivity picker = launch(LocationActivity.class, toPicker);
        waitFor("the fix", () -> !picker.getProgressDialog().isShowing());
        picker.getRootView().confirm.performClick();
        shadowOf(sub).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private static Home home(Account as) throws Exception {
        AppSharedPreferences prefs = AppController.getInstance().getSharedPreferences();
        Account stored = prefs.getAccount();
        prefs.setAccount(as);
        try {
            return AppController.getInstance().getApi().home("auth/home", new HashMap<>()).execute().body().getData();
        } finally {
            prefs.setAccount(stored);
        }
    }

    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }
}
