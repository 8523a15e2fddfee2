package com.bellanix.medi2home.messaging;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.feature.main.ui.home.HomePresenter;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.services.api.ApiInterface;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.location.tracking.GPSTracking;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the tracking, chat and notification tests: a client and a provider with an order the
 * client has accepted an offer on, made quickly through the app's own API client.
 */
abstract class OrderPartiesTest extends JobTest {
    protected Account client, provider;

    /** Each test is a new start of the app: the process-wide state that login and logout reset goes. */
    @Before
    public void freshProcess() {
        HomePresenter.home = null;
        GPSTracking.getInstance(RuntimeEnvironment.getApplication(), null).removeMyUpdates();
    }

    /** Signs both parties up, orders, offers and accepts; the client stays signed in. */
    protected Order acceptedOrder() throws Exception {
        provider = providerSignedIn("70000010");
        client = signedIn("CLIENT", "70000020");
        long orderId = order("33.8959", "35.4784"), offerId = offer(orderId);
        signIn(client);
        api().acceptOffer(offerId).execute();
        return api().getOrderDetails(orderId).execute().body().getData().getItem();
    }

    /** An injection order of the signed-in client at the place given; its id. */
    protected static long order(String lat, String lng) throws Exception {
        return api().makeOrder(params("category_id", "1", "service_id", "101", "details", "Two injections a day",
                "street", "Hamra", "building_name", "Cedar", "floor_number", "3", "apartment_owner_name", "Haddad",
                "gender", "1", "address", "Hamra - Cedar", "condition_id", "1", "lat", lat, "lng", lng))
                .execute().body().getData().getItem().getId();
    }

    /** The provider's offer on the order (the provider stays signed in); its id. */
    protected long offer(long orderId) throws Exception {
        signIn(provider);
        return api().makeApplication("make_offer", params("order_id", "" + orderId, "price", "20",
                "description", "I can come today", "currency", "USD")).execute().body().getData().getId();
    }

    /** Signs a provider up (with the images and education sign-up asks of providers) and stores it. */
    protected static Account providerSignedIn(String phone) throws Exception {
        Account account = api().signUp(params("name", "Provider " + phone, "email", phone + "@mail.test", "phone", phone,
                "birth", "1985-3-4", "password", "password1", "password_confirmation", "password1", "isActive", "1",
                "user_type", "PROVIDER", "address", "Main street", "health_status", "1", "gender", "0",
                "profile_img", "uploads/profile_img_1.jpg", "certificate_img", "uploads/certificate_img_1.jpg",
                "specialization_id", "1", "academy_id", "2", "university_id", "1")).execute().body().getData();
        signIn(account);
        return account;
    }

    /** Request parameters from key, value pairs. */
    protected static HashMap<String, String> params(String... pairs) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) params.put(pairs[i], pairs[i + 1]);
        return params;
    }

    /** Stores the account as the signed-in one, as if the other party used the app. */
    protected static void signIn(Account account) {
        AppController.getInstance().getSharedPreferences().setAccount(account);
    }

    protected static ApiInterface api() {
        return AppController.getInstance().getApi();
    }

    /** The list with the id under screen, once it shows that many rows (laid out on a tall screen). */
    protected static RecyclerView waitForRows(View screen, int listId, int rows) {
        waitFor(rows + " rows", () -> {
            RecyclerView list = screen.findViewById(listId);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < rows) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() >= rows;
        });
        return screen.findViewById(listId);
    }

    /** The fields of a Firestore document, or null when it does not exist. */
    protected static Map<String, Object> stored(String collection, String document) {
        DocumentSnapshot[] snapshot = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection(collection).document(document).get().addOnSuccessListener(s -> snapshot[0] = s);
        waitFor(collection + "/" + document, () -> snapshot[0] != null);
        return snapshot[0].getData();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
