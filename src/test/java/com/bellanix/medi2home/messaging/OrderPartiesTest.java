package com.bellanix.medi2home.messaging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Order;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

/**
 * Base of the tracking, chat and notification tests: a client and a provider with an order the
 * client has accepted an offer on, made quickly through the app's own API client.
 */
abstract class OrderPartiesTest extends JobTest {
    protected Account client, provider;

    /** Signs both parties up, orders, offers and accepts; the client stays signed in. */
    protected Order acceptedOrder() throws Exception {
        provider = paidProvider("70000010", "name", "Provider 70000010");
        client = signedIn("CLIENT", "70000020");
        long orderId = order(client, "Hamra", "lat", "33.8959", "lng", "35.4784"), offerId = offer(provider, orderId, "20");
        api().acceptOffer(offerId).execute();
        return api().getOrderDetails(orderId).execute().body().getData().getItem();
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
}
