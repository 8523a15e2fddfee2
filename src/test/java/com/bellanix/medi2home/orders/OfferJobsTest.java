/*
 * Robolectric tests of the offer flow on the order screen and of the provider's profile. Both
 * parties and their orders are created over the test backend before each screen opens. The
 * client's panel lists offers and accepts one, while the provider's form sends, edits and
 * withdraws an offer. After each action the test waits for the screen to reload into the expected
 * panel type, then checks both the widgets and the order details the server returns. Pushes to the
 * other party are checked with pushed, by push type and account. Started intents are caught with
 * opens and nextStarted, and the profile is the only one launched, to check its paged reviews.
 */
package com.bellanix.medi2home.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.feature.order.fragments.application.ApplicationFragment;
import com.bellanix.medi2home.feature.order.fragments.client.ClientFragment;
import com.bellanix.medi2home.feature.order.fragments.provider.ServiceProviderFragment;
import com.bellanix.medi2home.feature.profile.ProfileActivity;
import com.bellanix.medi2home.feature.profile.adapter.WorksAdapter;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Application;
import com.bellanix.medi2home.models.Review;
import com.bellanix.medi2home.models.Select;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** Accepting an offer, the provider's profile, making and editing an offer, cancelling it, the location. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobsTest extends OrdersBase {

    @Test
    public void clientAcceptsOneOfTheOffers() throws Exception {
        Account client = signedIn("CLIENT", "72000001");
        // The second provider has a set name, so row 1's name below shows that the offer is tied
        // to its own provider.
        Account first = paidProvider("72000002"), second = paidProvider("72000003", "name", "Nurse 72000003");
        long id = order(client, "Hamra");
        offer(first, id, "20");
        offer(second, id, "35");
        OrderActivity screen = open(client, id);
        ClientFragment panel = panel(screen);
        RecyclerView offers = panel.getRootView().applications;
        // Waiting for row 1 makes sure both offers have been bound before they are read.
        waitFor("both offers", () -> row(offers, 1) != null);
        assertEquals("Nurse 72000003", text(row(offers, 1), R.id.name));
        // The price is shown as the amount followed by the currency, 35 and USD.
        assertEquals("35 USD", text(row(offers, 1), R.id.price));
        assertEquals("Nurse", text(row(offers, 1), R.id.specialization));

        // The accept button inside row 1 accepts the second provider's offer.
        row(offers, 1).findViewById(R.id.accept).performClick();
        ClientFragment after = reloaded(screen, panel, ClientFragment.class);
        assertEquals("Accepted", text(screen.getRootView().status));
        // The server stores the accepting provider's id as text.
        assertEquals(String.valueOf(second.getUser().getId()), details(client, id).getProvider_id());
        assertTrue(pushed("offer_accepted", second));
        RecyclerView shown = after.getRootView().applications;
        // After acceptance only the accepted offer is listed, and its accept button is hidden.
        waitFor("the accepted offer alone", () -> count(shown) == 1 && row(shown, 0) != null);
        assertEquals("Nurse 72000003", text(row(shown, 0), R.id.name));
        assertEquals(View.GONE, row(shown, 0).findViewById(R.id.accept).getVisibility());
    }

    @Test
    public void anOfferOpensTheProvidersProfileWithPagedReviews() throws Exception {
        Account client = signedIn("CLIENT", "72000004");
        // JOB_NUMBER sets the provider's job affiliation number, which the profile shows below.
        Account provider = paidProvider("72000005", "name", "Nurse 72000005", JOB_NUMBER, "J-72000005");
        for (int i = 1; i <= 11; i++) {
            long done = finished(client, provider, "Street " + i);
            // Ten ratings of 4.0 and one of 5.0 give 45/11 = 4.09, shown as "4.1" on the profile.
            HashMap<String, String> rate = params("rate", i == 11 ? "5.0" : "4.0", "description", "Visit " + i,
                    "order_id", String.valueOf(done));
            // as runs the rating under the client's account, since the client rates the finished
            // orders.
            as(client, () -> api().rateOrder(rate).execute());
        }
        long id = order(client, "Hamra");
        offer(provider, id, "20");
        ClientFragment panel = panel(open(client, id));
        waitFor("the offer", () -> row(panel.getRootView().applications, 0) != null);
        // A click on the offer row, not on its accept button, opens the provider's profile.
        row(panel.getRootView().applications, 0).performClick();
        Intent started = opens(ProfileActivity.class);
        // The profile gets the provider id as a string extra.
        assertEquals(String.valueOf(provider.getUser().getId()), started.getStringExtra("provider_id"));

        ProfileActivity profile = launch(ProfileActivity.class, started);
        RecyclerView reviews = profile.getRootView().work.recycleView;
        // Eleven reviews give a first page of ten, and the scroll below loads the eleventh.
        waitFor("the first page of reviews", () -> count(reviews) == 10);
        assertEquals("Nurse 72000005", text(profile.getRootView().name));
        assertEquals("Nurse", text(profile.getRootView().specialization));
        assertEquals("4.1", text(profile.getRootView().rate));
        assertEquals("J-72000005", text(profile.getRootView().jobAffiliationNumber));
        // Reviews are listed newest first, so Visit 11 is row 0.
        assertEquals("Visit 11", text(row(reviews, 0), R.id.description));
        scrollToEnd(profile.getRootView().nested);
        waitFor("the second page of reviews", () -> count(reviews) == 11);

        // a row that held a review without text, recycled for one with text, shows it
        WorksAdapter.WorkHolder holder = ((WorksAdapter) reviews.getAdapter()).onCreateViewHolder(reviews, 0);
        // The first setData binds a review that has no description. The second binds one that has
        // a description, and that description must be shown again.
        holder.setData(new Gson().fromJson("{\"rate\": \"4.0\"}", Review.class));
        holder.setData(new Gson().fromJson("{\"rate\": \"4.0\", \"description\": \"Visit 12\"}", Review.class));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.description).getVisibility());
    }

    @Test
    public void providerMakesAnOfferThenEditsIt() throws Exception {
        Account client = signedIn("CLIENT", "72000006");
        Account provider = paidProvider("72000007");
        long id = order(client, "Hamra");
        OrderActivity screen = open(provider, id);
        ApplicationFragment form = panel(screen);
        // The currency spinner starts on LBP.
        assertEquals("LBP", ((Select) form.getRootView().spinner.getSelectedItem()).getName());
        form.getRootView().details.setText("I can come at five");
        form.getRootView().price.setText("500000");
        form.getRootView().send.performClick();

        // Sending reloads the screen into a new offer form that is filled with the sent offer.
        ApplicationFragment edit = reloaded(screen, form, ApplicationFragment.class);
        // Once an offer exists, the send button reads edit.
        assertEquals(screen.getString(R.string.edit), text(edit.getRootView().send));
        assertEquals("I can come at five", text(edit.getRootView().details));
        assertEquals("500000", text(edit.getRootView().price));
        assertTrue(pushed("new_offer", client));
        edit.getRootView().price.setText("25");
        // Spinner index 1 is USD, as the check after the next reload confirms.
        edit.getRootView().spinner.setSelection(1);
        edit.getRootView().send.performClick();

        ApplicationFragment again = reloaded(screen, edit, ApplicationFragment.class);
        assertEquals("USD", ((Select) again.getRootView().spinner.getSelectedItem()).getName());
        Application offer = details(client, id).getOffers().get(0);
        assertEquals("25", offer.getPrice());
        assertEquals("USD", offer.getCurrency());
        assertEquals("I can come at five", offer.getDescription());
        // Editing changed the one stored offer, and no second offer was added.
        assertEquals(1, details(client, id).getOffers().size());
    }

    @Test
    public void anOfferNeedsDetailsFirstThenAPrice() throws Exception {
        Account client = signedIn("CLIENT", "72000008");
        Account provider = paidProvider("72000009");
        long id = order(client, "Hamra");
        ApplicationFragment form = panel(open(provider, id));
        String required = form.getString(R.string.field_required);
        form.getRootView().details.setText("   ");
        form.getRootView().send.performClick();
        // Details made only of spaces count as empty.
        assertEquals(required, form.getRootView().details.getError());
        // The price is not checked while the details fail, so it has no error yet.
        assertNull(form.getRootView().price.getError());

        form.getRootView().details.setText("Tomorrow morning");
        // With valid details the price is checked next, and a blank price is refused too.
        form.getRootView().price.setText(" ");
        form.getRootView().send.performClick();
        assertEquals(required, form.getRootView().price.getError());
        // Neither click sent anything: no new_offer push and no stored offer.
        assertFalse(pushed("new_offer", client));
        assertTrue(details(client, id).getOffers().isEmpty());
    }

    @Test
    public void providerWithdrawsTheOffer() throws Exception {
        Account client = signedIn("CLIENT", "72000010");
        Account provider = paidProvider("72000011");
        long id = order(client, "Hamra");
        offer(provider, id, "20");
        OrderActivity screen = open(provider, id);
        ApplicationFragment form = panel(screen);
        // The provider already has an offer, so the form opens in edit mode.
        assertEquals(screen.getString(R.string.edit), text(form.getRootView().send));
        // Cancel asks for confirmation in an alert dialog, and only its positive button withdraws
        // the offer.
        form.getRootView().cancel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ApplicationFragment blank = reloaded(screen, form, ApplicationFragment.class);
        // With the offer gone, the reloaded form reads send again.
        assertEquals(screen.getString(R.string.send), text(blank.getRootView().send));
        assertTrue(details(client, id).getOffers().isEmpty());
        assertTrue(pushed("provider_canel_offer", client));
    }

    @Test
    public void theOrdersLocationOpensInMapsFromTheFormAndFromTheWorkPanel() throws Exception {
        Account client = signedIn("CLIENT", "72000012");
        Account provider = paidProvider("72000013");
        long id = order(client, "Hamra");
        OrderActivity screen = open(provider, id);
        ApplicationFragment form = panel(screen);
        form.getRootView().location.performClick();
        Intent maps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The order lies at 33.89, 35.5, which is used both as the geo point and as the query.
        assertEquals("geo:33.89,35.5?q=33.89,35.5", maps.getDataString());

        accept(client, offer(provider, id, "20"));
        pull(screen.getRootView().refresh);
        // The offer is accepted and the screen pulled, so the form is replaced by the work panel.
        ServiceProviderFragment work = reloaded(screen, form, ServiceProviderFragment.class);
        work.getRootView().track.performClick();
        // The work panel's track button starts the same geo intent as the form.
        assertEquals("geo:33.89,35.5?q=33.89,35.5", nextStarted().getDataString());
    }
}
