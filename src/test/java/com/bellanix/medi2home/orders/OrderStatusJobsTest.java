/*
 * Robolectric tests that move an order through its statuses on OrderActivity's role panels, with
 * the client or the provider signed in. Each test builds its starting state by calling the app's
 * API client directly through the OrdersBase helpers: order, offer, accept and status. It then
 * opens the screen, clicks a status button and waits for a different panel instance of the
 * expected kind. Assertions cover the status label, which buttons are shown, the pushes the
 * backend recorded for the other party, and the order as getOrderDetails returns it. The last test
 * covers stale screens, where the server has moved on and the status machine refuses the old
 * action.
 */
package com.bellanix.medi2home.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.rate.RateDialog;
import com.bellanix.medi2home.dialog.reason.DeleteReasonsDialog;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.feature.order.fragments.application.ApplicationFragment;
import com.bellanix.medi2home.feature.order.fragments.client.ClientFragment;
import com.bellanix.medi2home.feature.order.fragments.provider.ServiceProviderFragment;
import com.bellanix.medi2home.feature.profile.ProfileActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Client and provider status buttons, the provider's cancel with a reason, the rating. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusJobsTest extends OrdersBase {

    @Test
    public void clientActivatesThenFinishesTheAcceptedOrder() throws Exception {
        // Each test uses its own numbers, and pushed() matches by user id, so the pushes it checks
        // belong to this test's accounts.
        Account client = signedIn("CLIENT", "73000001");
        Account provider = paidProvider("73000002");
        long id = order(client, "Hamra");
        // offer returns the offer id and accept sends acceptOffer as the client, so the order is
        // already Accepted when the screen opens.
        accept(client, offer(provider, id, "20"));
        OrderActivity screen = open(client, id);
        ClientFragment accepted = panel(screen);
        // For an accepted order the client's single button reads Active and the linear row is
        // shown. In the pending case below, the same button reads Cancel and the row is hidden.
        assertEquals(screen.getString(R.string.active), text(accepted.getRootView().finish));
        assertEquals(View.VISIBLE, accepted.getRootView().linear.getVisibility());
        accepted.getRootView().finish.performClick();

        // reloaded waits for a panel other than accepted. It times out if the click never leads
        // the screen to replace its panel.
        ClientFragment active = reloaded(screen, accepted, ClientFragment.class);
        assertEquals("Active", text(screen.getRootView().status));
        assertEquals(screen.getString(R.string.finish), text(active.getRootView().finish));
        active.getRootView().finish.performClick();

        ClientFragment finished = reloaded(screen, active, ClientFragment.class);
        assertEquals("Finished", text(screen.getRootView().status));
        // A finished order hides both the button and the offers list.
        assertEquals(View.GONE, finished.getRootView().finish.getVisibility());
        assertEquals(View.GONE, finished.getRootView().applications.getVisibility());
        // Activating and finishing each push a notification of its own type to the provider.
        assertTrue(pushed("active_order", provider) && pushed("finish_order", provider));
        // Reaching Finished brings up the SuccessDialog that leads to rating, covered by the
        // rating test. Here it is just dismissed.
        waitFor("the rating prompt", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void clientCancelsAPendingOrderAndACanceledOneKeepsOnlyItsOffers() throws Exception {
        Account client = signedIn("CLIENT", "73000003");
        Account provider = paidProvider("73000004");
        long id = order(client, "Hamra");
        // The offer is made but not accepted, so the order is still pending and the client's
        // button cancels it.
        offer(provider, id, "20");
        OrderActivity screen = open(client, id);
        ClientFragment pending = panel(screen);
        assertEquals(screen.getString(R.string.cancel), text(pending.getRootView().finish));
        assertEquals(View.GONE, pending.getRootView().linear.getVisibility());
        pending.getRootView().finish.performClick();

        ClientFragment canceled = reloaded(screen, pending, ClientFragment.class);
        assertEquals("Canceled", text(screen.getRootView().status));
        assertEquals(View.GONE, canceled.getRootView().finish.getVisibility());
        // Unlike a finished order, a canceled one keeps its applications list visible.
        assertEquals(View.VISIBLE, canceled.getRootView().applications.getVisibility());
        assertTrue(pushed("client_cancel", provider));
    }

    @Test
    public void providerAsksToStartThenMarksTheWorkDone() throws Exception {
        Account client = signedIn("CLIENT", "73000005");
        Account provider = paidProvider("73000006");
        long id = order(client, "Hamra");
        accept(client, offer(provider, id, "20"));
        OrderActivity screen = open(provider, id);
        ServiceProviderFragment accepted = panel(screen);
        assertEquals(screen.getString(R.string.active), text(accepted.getRootView().finish));
        assertEquals(View.VISIBLE, accepted.getRootView().cancel.getVisibility());
        // The provider's first click only asks the client to start. The status stays Accepted and
        // a req_active push goes to the client.
        accepted.getRootView().finish.performClick();

        ServiceProviderFragment asked = reloaded(screen, accepted, ServiceProviderFragment.class);
        assertEquals("Accepted", text(screen.getRootView().status));
        assertTrue(pushed("req_active", client));
        // The client accepts the start through the API, not on a screen. The provider's screen
        // sees it only once pull calls the refresh listener.
        status(client, "accept_active_order", id);
        pull(screen.getRootView().refresh);

        ServiceProviderFragment active = reloaded(screen, asked, ServiceProviderFragment.class);
        assertEquals(screen.getString(R.string.done), text(active.getRootView().finish));
        // Once the order is Active, the provider's cancel button is hidden.
        assertEquals(View.GONE, active.getRootView().cancel.getVisibility());
        active.getRootView().finish.performClick();

        ServiceProviderFragment done = reloaded(screen, active, ServiceProviderFragment.class);
        assertEquals("Done", text(screen.getRootView().status));
        assertEquals(View.GONE, done.getRootView().finish.getVisibility());
        // After Done, the linear row stays shown until the client finishes the order. The refresh
        // after finish_order hides it.
        assertEquals(View.VISIBLE, done.getRootView().linear.getVisibility());
        status(client, "finish_order", id);
        pull(screen.getRootView().refresh);
        assertEquals(View.GONE, reloaded(screen, done, ServiceProviderFragment.class).getRootView().linear.getVisibility());
    }

    @Test
    public void providerCancelsAnAcceptedOrderWithAReason() throws Exception {
        Account client = signedIn("CLIENT", "73000007");
        Account provider = paidProvider("73000008");
        long id = order(client, "Hamra");
        accept(client, offer(provider, id, "20"));
        OrderActivity screen = open(provider, id);
        ServiceProviderFragment work = panel(screen);
        work.getRootView().cancel.performClick();
        // The cancel button opens DeleteReasonsDialog as a child fragment of the panel, so the
        // test waits for it and takes the first child.
        waitFor("the reasons", () -> !work.getChildFragmentManager().getFragments().isEmpty());
        DeleteReasonsDialog sheet = (DeleteReasonsDialog) work.getChildFragmentManager().getFragments().get(0);
        RecyclerView reasons = sheet.requireView().findViewById(R.id.reasons);
        EditText text = sheet.requireView().findViewById(R.id.reason);
        // A non-null row 3 means at least four reasons are bound. Row 2, the third reason, is
        // checked by its text.
        waitFor("the cancel reasons", () -> row(reasons, 3) != null);
        assertEquals("The address is wrong", text((TextView) row(reasons, 2)));

        // Confirm is checked step by step. With nothing picked, a select_reason toast appears.
        // With row 1 picked, the free-text field is still required, and the server order stays
        // Accepted.
        sheet.requireView().findViewById(R.id.confirm).performClick();
        assertEquals(screen.getString(R.string.select_reason), ShadowToast.getTextOfLatestToast());
        row(reasons, 1).performClick();
        sheet.requireView().findViewById(R.id.confirm).performClick();
        assertEquals(screen.getString(R.string.field_required), text.getError());
        assertEquals("Accepted", details(client, id).getStatus_name());

        text.setText("My car broke down");
        sheet.requireView().findViewById(R.id.confirm).performClick();
        ServiceProviderFragment canceled = reloaded(screen, work, ServiceProviderFragment.class);
        assertEquals("Canceled", text(screen.getRootView().status));
        assertEquals(View.GONE, canceled.getRootView().linear.getVisibility());
        assertTrue(pushed("provider_canel_order", client));
    }

    @Test
    public void clientRatesTheFinishedOrderOnceAndTheProfileShowsIt() throws Exception {
        Account client = signedIn("CLIENT", "73000009");
        Account provider = paidProvider("73000010");
        // finished reaches status 4 through the API alone, so the screen shows the finished dialog
        // as soon as it opens.
        long id = finished(client, provider, "Hamra");
        OrderActivity screen = open(client, id);
        waitFor("the finished dialog", () -> ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.finish_Order_success), text(success, R.id.message));
        // Confirming the success dialog opens the rate dialog, which is read through RateDialog's
        // static field.
        success.findViewById(R.id.confirm).performClick();

        Dialog rate = rateDialog();
        rate.findViewById(R.id.rate_now).performClick();
        // Rating with no stars given is refused with a toast, and the dialog stays open.
        assertEquals(screen.getString(R.string.field_required), ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.rate)).setRating(4);
        ((EditText) rate.findViewById(R.id.description)).setText("Very kind and on time");
        // The panel is captured before the rating is sent so that reloaded can detect the reload
        // it causes.
        ClientFragment before = panel(screen);
        rate.findViewById(R.id.rate_now).performClick();

        reloaded(screen, before, ClientFragment.class);
        // After rating, no SuccessDialog is left showing, and the server marks the order rated.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SuccessDialog && d.isShowing()));
        assertTrue(details(client, id).isRated());

        // The profile screen takes the provider id as a String extra.
        ProfileActivity profile = launch(ProfileActivity.class, new Intent().putExtra("provider_id", String.valueOf(provider.getUser().getId())));
        RecyclerView reviews = profile.getRootView().work.recycleView;
        waitFor("the review", () -> row(reviews, 0) != null);
        assertEquals("Very kind and on time", text(row(reviews, 0), R.id.description));
        assertEquals(4f, ((RatingBar) row(reviews, 0).findViewById(R.id.rate)).getRating(), 0.01);
        // With this single review, the profile's shown rate equals the review's 4 stars.
        assertEquals("4.0", text(profile.getRootView().rate));
    }

    @Test
    public void staleScreensMeetTheStatusMachinesRefusals() throws Exception {
        Account client = signedIn("CLIENT", "73000011");
        Account provider = paidProvider("73000012"), late = paidProvider("73000013");
        long id = order(client, "Hamra");
        accept(client, offer(provider, id, "20"));
        OrderActivity screen = open(client, id);
        HashMap<String, String> reason = params("reason_id", "2", "delete_reason", "Late", "reason_description", "Late");
        // The provider cancels through the API while the client's screen still shows Accepted, so
        // that screen is now stale.
        as(provider, () -> api().providerCancelOrder(id, reason).execute());
        ClientFragment stale = panel(screen);
        stale.getRootView().finish.performClick(); // "activate" an order the provider has canceled
        // The backend's refusal text arrives as a toast. The screen keeps Accepted while the
        // server holds the order as CANCEL.
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Canceled: this is not allowed now"));
        assertEquals("Accepted", text(screen.getRootView().status));
        assertEquals(Order.CANCEL, details(client, id).getStatus());

        long other = order(client, "Verdun");
        // The late provider's offer form is opened while the new order is pending. Another
        // provider's offer is then accepted through the API, so this form is stale when it sends.
        ApplicationFragment form = panel(open(late, other));
        accept(client, offer(provider, other, "20"));
        form.getRootView().details.setText("I am free now");
        form.getRootView().price.setText("15");
        form.getRootView().send.performClick(); // an offer on an order already taken
        waitFor("the second refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Accepted: this is not allowed now"));
        // The refused offer is not stored, and only the accepted one remains.
        assertEquals(1, details(client, other).getOffers().size());
    }

    /**
     * Waits until the static rateDialog is set and showing, then returns that dialog.
     */
    private static Dialog rateDialog() {
        waitFor("the rate dialog", () -> RateDialog.rateDialog != null && RateDialog.rateDialog.isShowing());
        return RateDialog.rateDialog;
    }
}
