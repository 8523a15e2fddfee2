/*
 * Drives the order flow under Robolectric. A signed-in client fills SubServiceActivity's form, and
 * confirming it starts LocationActivity for a result. The picker's returned map is then handed
 * back, which sends the order. Every test begins from deviceAt's state: location granted and a
 * known fix, which the picked place and the stored order's latitude are checked against. The
 * helpers fill and pick share the form's fixed field order (details, street, building, floor,
 * owner) and the launch-for-result handshake. home reads what the backend then serves to a given
 * account.
 */
package com.bellanix.medi2home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.bellanix.medi2home.databinding.ActivitySubServiceBinding;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.service.sub.SubServiceActivity;
import com.bellanix.medi2home.feature.service.sub.location.LocationActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Home;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import backend.Push;

/** Ordering a sub-service at a location, and the rules it rests on (form, ids, location picker). */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends JobTest {

    /**
     * Runs before every test, so each screen first reads the fix 33.89, 35.5; tests that need
     * another place call fixAt again before the screen fetches.
     */
    @Before
    public void deviceAt() {
        grantLocation();
        fixAt(33.89, 35.5);
    }

    @Test
    public void orderWithTwoPhotosAtThePickedPlaceReachesHomeAndProviders() throws Exception {
        // The provider exists before the order is placed, which is what lets the push checked at
        // the end be addressed to it.
        Account provider = signUp("PROVIDER", "79100001");
        Account client = signedIn("CLIENT", "71100001");
        Service nursing = category(1);
        // Both the category and its first sub-service are passed, which is why the order's title
        // and category name come out as different values below.
        SubServiceActivity sub = launch(SubServiceActivity.class,
                new Intent().putExtra("service", nursing).putExtra("sub_service", nursing.getServices().get(0)));
        ActivitySubServiceBinding form = sub.getRootView();
        // The spinner has no adapter until the urgency conditions arrive, so selecting before this
        // wait would act on nothing.
        waitFor("the urgency conditions", () -> form.spinner.getAdapter() != null);
        assertEquals(3, form.spinner.getAdapter().getCount());
        // Index 1 of the three conditions is the one the stored order later reports by name as
        // Urgent, and index 1 of gender comes back as Female.
        form.spinner.setSelection(1);
        form.gender.setSelection(1);

        form.takePhoto.performClick();
        pickFromGallery(sub);
        // The second photo slot is checked visible after the first pick and before it is clicked.
        assertEquals(View.VISIBLE, form.takePhotoSecond.getVisibility());
        form.takePhotoSecond.performClick();
        pickFromGallery(sub);
        fill(form, "Twice a day", "Hamra street", "Blue tower", "3", "Rima");
        form.confirm.performClick();
        // Confirm only started the picker for a result; the order is sent after pick hands the
        // picker's map back to the form.
        pick(sub);
        waitFor("the success dialog", () -> successDialogShown());
        SuccessDialog done = (SuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals(sub.getString(R.string.make_order_success), text(done, R.id.message));
        // Clears earlier started activities, such as the picker, so opens sees the MainActivity
        // started by the dialog's confirm.
        app().clearNextStartedActivities();
        done.findViewById(R.id.confirm).performClick();
        opens(MainActivity.class);

        // The client's home lists the new order first. Its fields show how the form was mapped:
        // street and building are joined with " - ", each spinner index is turned into its name,
        // and the device fix becomes the latitude.
        Order order = home(client).getOrder().getItem().getData().get(0);
        assertEquals("Injections", order.getTitle());
        assertEquals("Nursing", order.getCategory_name());
        assertEquals("Urgent", order.getConditions().getName());
        assertEquals("Hamra street - Blue tower", order.getAddress());
        assertEquals("Female", order.getGender());
        assertEquals(33.89, Double.parseDouble(order.getLat()), 1e-9);
        assertTrue(order.getImage1().startsWith("uploads/image_")); // the part upload_order_images takes
        assertTrue(order.getImage2().startsWith("uploads/image_"));
        // Two picks give two distinct upload paths, so the second photo did not overwrite the
        // first.
        assertNotEquals(order.getImage1(), order.getImage2());
        // The first push the backend recorded goes to the provider with type new_order. The
        // provider's home then lists the same order id among its new orders.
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
        // Only the sub-service extra is given, with no category. The map below then carries
        // category_id and no service_id.
        SubServiceActivity sub = launch(SubServiceActivity.class, new Intent().putExtra("sub_service", physio.getServices().get(0)));
        ActivitySubServiceBinding form = sub.getRootView();
        waitFor("the urgency conditions", () -> form.spinner.getAdapter() != null);
        // The array order is the order the form checks its fields in; the loop below relies on it.
        EditText[] fields = {form.details, form.street, form.buildingName, form.floorNumber, form.apartmentOwnerName};
        String[] good = {"Back pain", "Main road", "Cedar", "0", "Sami"};
        // Round i puts a bad value into field i, while earlier fields already hold good values and
        // later ones are still empty. With i = 2, details and street pass, building holds " ab ",
        // and floor and owner carry no error though empty, so checking stops at the first failure.
        for (int i = 0; i < fields.length; i++) {
            // Floor, index 3, is made to fail by being empty; every other field gets the padded "
            // ab ".
            fields[i].setText(i == 3 ? "" : " ab ");
            form.confirm.performClick();
            for (int j = 0; j < fields.length; j++)
                assertEquals(fields[j] + " error", j == i, fields[j].getError() != null);
            // The error is cleared by hand before the good value goes in, so the next round's
            // assertion sees only what that round's click raised.
            fields[i].setError(null);
            fields[i].setText(good[i]);
        }
        form.floorNumber.setText("-3");
        // Typing -3 into the floor leaves -1 before any confirm, and -1 is also what the map
        // carries below.
        assertEquals("-1", form.floorNumber.getText().toString());
        // None of the five failing confirms started the picker.
        assertNull(shadowOf(sub).getNextStartedActivityForResult());

        form.confirm.performClick();
        // With every field good, confirm starts the picker for a result, carrying the order as a
        // serializable HashMap extra.
        HashMap<?, ?> map = (HashMap<?, ?>) shadowOf(sub).getNextStartedActivityForResult().intent.getSerializableExtra("map");
        assertEquals("121", map.get("category_id"));
        assertFalse(map.containsKey("service_id"));
        assertEquals("Main road - Cedar", map.get("address"));
        assertEquals("-1", map.get("floor_number"));
        // No spinner was touched in this test, so condition_id and gender are what the form sends
        // for its initial selections.
        assertEquals("1", map.get("condition_id"));
        assertEquals("1", map.get("gender"));
    }

    /**
     * The picker starts at the device's fix; "my location" moves it; location services off go through request 350.
     * Confirm before the map has loaded does nothing; a refused location ends the spinner.
     */
    @Test
    public void locationPickerUsesTheDeviceLocationAndTheSettingsResult() throws Exception {
        // The picker is started directly with a map that already holds category_id, to check that
        // this entry survives next to the added lat and lng.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("map", params("category_id", "3"));
        // The controller is driven by hand so that confirm can be pressed right after resume,
        // before the screen has finished loading.
        ActivityController<LocationActivity> loading = Robolectric.buildActivity(LocationActivity.class, start).create().start().postCreate(null).resume();
        loading.get().getRootView().confirm.performClick();
        assertFalse(loading.get().isFinishing());
        loading.pause().stop().destroy();
        LocationActivity picker = launch(LocationActivity.class, start);
        // The progress dialog stays up while the fix is fetched, so its closing marks the fix as
        // read.
        waitFor("the fix", () -> !picker.getProgressDialog().isShowing());
        fixAt(34.43, 35.84);
        // The device moved after the first fix, so the result carrying 34.43, 35.84 rather than
        // 33.89, 35.5 shows the button re-read the location.
        picker.getRootView().myLocation.performClick();
        waitFor("the new fix", () -> !picker.getProgressDialog().isShowing());
        picker.getRootView().confirm.performClick();
        assertTrue(picker.isFinishing());
        HashMap<?, ?> map = (HashMap<?, ?>) shadowOf(picker).getResultIntent().getSerializableExtra("map");
        assertEquals(34.43, Double.parseDouble((String) map.get("lat")), 1e-9);
        assertEquals(35.84, Double.parseDouble((String) map.get("lng")), 1e-9);
        assertEquals("3", map.get("category_id"));

        LocationManager platform = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With location services switched off, launching the picker shows an alert whose positive
        // button leads to the system location settings.
        shadowOf(platform).setLocationEnabled(false);
        LocationActivity off = launch(LocationActivity.class, start);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(off).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Coming back cancelled shows the denial message. Its negative button must still close the
        // progress dialog, or the screen would stay blocked.
        shadowOf(off).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(off.getString(R.string.location_permission_denial),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(off.getProgressDialog().isShowing());

        shadowOf(platform).setLocationEnabled(true);
        fixAt(33.27, 35.2);
        // Location is re-enabled and the fix moved before the same activity gets RESULT_OK, so it
        // fetches again and confirm returns 33.27.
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
        // The Service is passed as the sub-service itself, with no category extra.
        SubServiceActivity sub = launch(SubServiceActivity.class, new Intent().putExtra("sub_service", lab));
        ActivitySubServiceBinding form = sub.getRootView();
        waitFor("the urgency conditions", () -> form.spinner.getAdapter() != null);
        fill(form, "Blood test", "Main road", "Cedar", "2", "Sami");
        form.confirm.performClick();
        api().logout().execute(); // the session ends while the place is picked
        pick(sub);
        // The backend's refusal text is toasted as received.
        assertEquals("Unauthenticated.", toast());
        assertFalse(sub.getProgressDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        // Confirm keeps its click listener, so the user can press it again.
        assertTrue(form.confirm.hasOnClickListeners());
    }

    /** Offline, the urgency conditions never load: confirm then opens nothing. */
    @Test
    public void confirmBeforeTheConditionsLoadOpensNothing() throws Exception {
        signedIn("CLIENT", "71100031");
        Intent start = new Intent().putExtra("sub_service", category(3));
        // No active network is set before launch, so the conditions never fill the spinner.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SubServiceActivity sub = launch(SubServiceActivity.class, start);
        fill(sub.getRootView(), "Blood test", "Main road", "Cedar", "2", "Sami");
        sub.getRootView().confirm.performClick();
        // Even a fully filled form opens no picker while the conditions are missing.
        assertNull(shadowOf(sub).getNextStartedActivityForResult());
    }

    /**
     * Values go in the fixed order details, street, building name, floor, owner name; fewer than
     * five values throws ArrayIndexOutOfBoundsException.
     */
    private static void fill(ActivitySubServiceBinding form, String... values) {
        EditText[] fields = {form.details, form.street, form.buildingName, form.floorNumber, form.apartmentOwnerName};
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
    }

    /** Confirming the form opened the picker: it takes the device's fix and hands the order map back. */
    private void pick(SubServiceActivity sub) {
        // Reuses the exact intent the form started, so the picker receives the form's map.
        Intent toPicker = shadowOf(sub).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), toPicker.getComponent().getClassName());
        LocationActivity picker = launch(LocationActivity.class, toPicker);
        waitFor("the fix", () -> !picker.getProgressDialog().isShowing());
        picker.getRootView().confirm.performClick();
        // Hands the picker's result back as RESULT_OK under the same request intent, which is what
        // makes the form send the order.
        shadowOf(sub).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * Runs the home request under the given account through as, so one test can read both the
     * client's orders and the provider's new orders.
     */
    private static Home home(Account who) throws Exception {
        return as(who, () -> api().home("auth/home", new HashMap<>()).execute().body().getData());
    }
}
