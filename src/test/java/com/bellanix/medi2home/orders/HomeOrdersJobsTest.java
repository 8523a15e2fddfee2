/*
 * Robolectric tests of the home tab, the orders tab and the order screen for clients and
 * providers, run against the test backend. Each test first creates accounts, orders, offers and
 * status changes over the API, then opens a screen and waits for the asynchronous loads before
 * asserting, since lists and panels fill only after replies arrive. Paging is checked by row
 * counts: eleven or twelve orders give a first page of ten, scrollToEnd appends the next page, and
 * a pull goes back to page one. Pushes come from acting as the other party while the screen stays
 * open, so some waits are met only by the app handling the push.
 */
package com.bellanix.medi2home.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.image.ImageFragment;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.home.HomeFragment;
import com.bellanix.medi2home.feature.main.ui.order.OrderFragment;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.feature.order.fragments.application.ApplicationFragment;
import com.bellanix.medi2home.feature.order.fragments.client.ClientFragment;
import com.bellanix.medi2home.feature.order.fragments.provider.ServiceProviderFragment;
import com.bellanix.medi2home.models.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.stream.Collectors;

/** Home, orders tab, order screen (header and the panel per role and status). */
@RunWith(RobolectricTestRunner.class)
public class HomeOrdersJobsTest extends OrdersBase {

    @Test
    public void clientHomeShowsTheSliderAndPagedOrdersAndPullToRefreshReloads() throws Exception {
        // Eleven orders give one full page of ten plus a second page of one, so each count below
        // identifies which pages are loaded.
        Account client = signedIn("CLIENT", "71000001");
        for (int i = 1; i <= 11; i++) order(client, "Street " + i);
        MainActivity main = main(client);
        HomeFragment home = homeTab(main);
        RecyclerView mine = home.getRootView().pagination.recycleView;
        waitFor("the first page of my orders", () -> count(mine) == 10);
        // A client's home shows the three-page slider and hides the provider-only list of new
        // orders.
        assertEquals(3, home.getRootView().myPager.getAdapter().getCount());
        assertEquals(View.GONE, home.getRootView().newOrders.getVisibility());
        assertEquals("Injections", text(row(mine, 0), R.id.name));
        // Rows are newest first, so row 0 is Street 11. The address shows the street followed by "
        // - Cedar".
        assertEquals("Street 11 - Cedar", text(row(mine, 0), R.id.address));

        scrollToEnd(home.getRootView().nested);
        waitFor("the second page", () -> count(mine) == 11);

        // The twelfth order is made after the list has loaded, so it can appear only once the pull
        // reloads.
        order(client, "Street 12");
        pull(home.getRootView().refresh);
        // The refresh returns to one page of ten, with Street 12 now on top.
        waitFor("the refreshed first page", () -> count(mine) == 10 && "Street 12 - Cedar".equals(text(row(mine, 0), R.id.address)));
        // The refresh spinner must stop once the reload has arrived.
        assertFalse(home.getRootView().refresh.isRefreshing());

        scrollToEnd(home.getRootView().nested);
        waitFor("the second page again", () -> count(mine) == 12);
        tab(main, R.id.navigation_orders, OrderFragment.class); // away and back: the cached pages
        HomeFragment back = tab(main, R.id.navigation_home, HomeFragment.class);
        RecyclerView shown = back.getRootView().pagination.recycleView;
        // Coming back to the tab shows all twelve rows at once, which means the pages already
        // loaded were kept.
        waitFor("the cached pages", () -> count(shown) == 12);
        scrollToEnd(back.getRootView().nested);
        // A hidden wait view marks the end of the pages. The count still being twelve shows that
        // the scroll did not fetch a page again.
        waitFor("the end of the pages", () -> back.getRootView().pagination.wait.getVisibility() == View.GONE);
        assertEquals("no page loaded twice", 12, count(shown));
    }

    /** A client's home follows a push with status 1 (the provider asks to start) on the row. */
    @Test
    public void clientHomeFollowsAStatusOnePush() throws Exception {
        Account provider = paidProvider("71000008");
        // The client signs in with deviceToken() as its device token, so pushes sent to this
        // client reach the running app.
        Account client = signedIn("CLIENT", "71000009", "device_token", deviceToken());
        long id = order(client, "Hamra");
        RecyclerView mine = homeTab(main(client)).getRootView().pagination.recycleView;
        // Row 0 is the only order, and the wait starts from the Pending status.
        waitFor("the pending order", () -> "Pending".equals(text(row(mine, 0), R.id.status)));

        accept(client, offer(provider, id, "20")); // from another device: no push to this one
        as(provider, () -> api().changeStatusOrderProvider("active_order", id).execute()); // req_active, status 1
        // Nothing is pulled or scrolled, so only handling the push can change the row from Pending
        // to Accepted.
        waitFor("the accepted status", () -> "Accepted".equals(text(row(mine, 0), R.id.status)));
    }

    /** The slider's timer thread ends once the home is closed. */
    @Test
    public void closingTheHomeEndsItsSliderTimer() throws Exception {
        signedIn("CLIENT", "71000010");
        // The timer threads that exist before launch are recorded first, so timers left by other
        // tests are not counted.
        Set<Thread> before = timers();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        waitFor("the slider", () -> homeTab(screen.get()).getRootView().myPager.getAdapter().getCount() == 3);
        Set<Thread> started = timers();
        started.removeAll(before);
        // Exactly one new timer thread belongs to the slider.
        assertEquals(1, started.size());
        screen.pause().stop().destroy();
        // isAlive turning false after destroy shows that the timer was cancelled, not merely left
        // idle.
        waitFor("the timer to end", () -> !started.iterator().next().isAlive());
    }

    private static Set<Thread> timers() {
        // Threads of java.util.Timer get default names starting with "Timer-", which is the only
        // way they are picked out here.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void providerHomeFollowsPushes() throws Exception {
        Account client = signedIn("CLIENT", "71000002");
        // The provider has the device token here, so the pushes caused by the client's actions
        // reach the provider's open home.
        Account provider = paidProvider("71000003", "device_token", deviceToken());
        long first = order(client, "Hamra");
        MainActivity main = main(provider);
        HomeFragment home = homeTab(main);
        RecyclerView fresh = home.getRootView().newOrders, mine = home.getRootView().pagination.recycleView;
        waitFor("the new order", () -> count(fresh) == 1);
        // A new order appears in the list of new orders, not among the provider's own orders.
        assertEquals(0, count(mine));

        long second = order(client, "Verdun"); // new_order: the home reloads
        waitFor("both new orders", () -> count(fresh) == 2);

        accept(client, offer(provider, first, "20")); // offer_accepted, status 1: moves to my orders
        // The accepted order leaves the new list and joins the provider's orders, one row each,
        // because the second order is still open.
        waitFor("the accepted order among mine", () -> count(mine) == 1 && count(fresh) == 1);
        assertEquals("Accepted", text(row(mine, 0), R.id.status));

        status(client, "accept_active_order", first); // active_order, status 2: the row's status
        waitFor("the active status", () -> "Active".equals(text(row(mine, 0), R.id.status)));

        status(client, "finish_order", first); // finish_order, status 4: the row goes
        waitFor("the finished order to go", () -> count(mine) == 0);

        status(client, "cancel_order_client", second); // the last new order goes
        // Cancelling the second order is followed by a pull, and the wait needs the list of new
        // orders to be empty.
        pull(home.getRootView().refresh);
        waitFor("no new orders", () -> count(fresh) < 1);
    }

    @Test
    public void ordersTabListsTasksAndPagedHistoryAndARowOpensTheOrder() throws Exception {
        Account client = signedIn("CLIENT", "71000004");
        // Eleven cancelled orders fill the history with ten rows plus one, while the single open
        // order is the only task.
        for (int i = 1; i <= 11; i++) status(client, "cancel_order_client", order(client, "Old " + i));
        long current = order(client, "Hamra");
        MainActivity main = main(client);
        OrderFragment orders = tab(main, R.id.navigation_orders, OrderFragment.class);
        RecyclerView tasks = orders.getRootView().task, history = orders.getRootView().pagination.recycleView;
        waitFor("tasks and the first history page", () -> count(tasks) == 1 && count(history) == 10);
        // Cancelled orders show the status Canceled.
        assertEquals("Canceled", text(row(history, 0), R.id.status));

        scrollToEnd(orders.getRootView().nested);
        waitFor("the second history page", () -> count(history) == 11);

        row(tasks, 0).performClick();
        // opens gives the started intent for OrderActivity, and its order_id extra must be the
        // open order's id.
        assertEquals(current, opens(OrderActivity.class).getLongExtra("order_id", 0));

        status(client, "cancel_order_client", current);
        orders.getRootView().nested.scrollTo(0, 0); // a pull starts at the top
        pull(orders.getRootView().refresh);
        // Once the open order is cancelled it is the newest one in the history, so Hamra moves to
        // the top and the task list is empty.
        waitFor("the refreshed lists", () -> count(tasks) == 0 && count(history) == 10
                && "Hamra - Cedar".equals(text(row(history, 0), R.id.address)));
        assertFalse(orders.getRootView().refresh.isRefreshing());
    }

    @Test
    public void orderScreenShowsTheHeaderAndTheClientPanel() throws Exception {
        Account client = signedIn("CLIENT", "71000005");
        // Only image1 is given, which is why the image2 layout is hidden below.
        long id = order(client, "Hamra", "image1", "uploads/image_7.png");
        // created_at is split at T. The screen shows the part before T as the date and the part
        // after it, cut at the first dot, as the time, so fractional seconds are dropped.
        String[] created = details(client, id).getConditions().getCreated_at().split("T");
        OrderActivity screen = open(client, id);
        assertTrue(panel(screen) instanceof ClientFragment);
        assertEquals("Nursing", text(screen.getRootView().title));
        assertEquals("Injections", text(screen.getRootView().titleTwo));
        assertEquals("Pending", text(screen.getRootView().status));
        // A pending order's status is drawn in #F9A825.
        assertEquals(Color.parseColor("#F9A825"), screen.getRootView().status.getCurrentTextColor());
        assertEquals("Urgent", text(screen.getRootView().condition));
        assertEquals(created[0], text(screen.getRootView().date));
        assertEquals(created[1].split("\\.")[0], text(screen.getRootView().time));
        assertEquals("Hamra - Cedar", text(screen.getRootView().address));
        assertEquals("Male", text(screen.getRootView().gender));
        assertEquals(View.GONE, screen.getRootView().image2Layout.getVisibility());

        // The image loads asynchronously, so the click waits until the view has a drawable.
        waitFor("the first image", () -> screen.getRootView().image1.getDrawable() != null);
        screen.getRootView().image1.performClick();
        // The viewer is a dialog fragment added under the tag "image1".
        waitFor("the image viewer", () -> screen.getSupportFragmentManager().findFragmentByTag("image1") instanceof ImageFragment);
        ImageFragment viewer = (ImageFragment) screen.getSupportFragmentManager().findFragmentByTag("image1");
        assertTrue(viewer.getDialog().isShowing());
    }

    @Test
    public void aProviderGetsTheOfferFormAtStatusZeroAndTheWorkPanelAfter() throws Exception {
        Account client = signedIn("CLIENT", "71000006");
        Account provider = paidProvider("71000007");
        long id = order(client, "Hamra");
        OrderActivity screen = open(provider, id);
        // At status zero, before any offer is accepted, a provider gets the offer form.
        assertTrue(panel(screen) instanceof ApplicationFragment);

        accept(client, offer(provider, id, "20"));
        // The panel from before the pull is kept so that reloaded can tell the new panel apart
        // from it.
        Fragment before = panel(screen);
        pull(screen.getRootView().refresh);
        reloaded(screen, before, ServiceProviderFragment.class);
        // After the pull the header shows Accepted, and the panel becomes the provider's work
        // panel.
        assertEquals("Accepted", text(screen.getRootView().status));
    }

    /** A push about another order retargets the screen: that order's photos show, though the last one had none. */
    @Test
    public void aPushedOrderShowsItsPhotosAfterOneWithout() throws Exception {
        Account client = signedIn("CLIENT", "71000010", "device_token", deviceToken());
        Account provider = paidProvider("71000011");
        // The second order has only image2, so its screen must show the attachment area with just
        // that image.
        long plain = order(client, "Hamra"), pictured = order(client, "Verdun", "image2", "uploads/image_7.png");
        OrderActivity screen = open(client, plain);
        // The first order has no images, so the attachment area starts hidden.
        assertEquals(View.GONE, screen.getRootView().attachment.getVisibility());
        offer(provider, pictured, "20"); // its new_offer push reaches the open screen
        // The screen switches to the other order only through the pushed offer. The new address
        // shows that it retargeted.
        waitFor("the pushed order", () -> "Verdun - Cedar".equals(text(screen.getRootView().address)));
        assertEquals(View.VISIBLE, screen.getRootView().attachment.getVisibility());
        assertEquals(View.VISIBLE, screen.getRootView().image2Layout.getVisibility());
        // image1 stays hidden because the pushed order has no image1.
        assertEquals(View.GONE, screen.getRootView().image1Layout.getVisibility());
    }

    /** The system rebuilds the order screen (a configuration change): each role's panel comes back with the order. */
    @Test
    public void eachPanelComesBackWhenTheOrderScreenIsRecreated() throws Exception {
        Account client = signedIn("CLIENT", "71000008");
        Account provider = paidProvider("71000009");
        long id = order(client, "Hamra");
        // The client's panel, then the offer form for the provider before any acceptance, and the
        // work panel once an offer is accepted.
        recreated(client, id, ClientFragment.class);
        recreated(provider, id, ApplicationFragment.class);
        accept(client, offer(provider, id, "20"));
        recreated(provider, id, ServiceProviderFragment.class);
    }

    private void recreated(Account who, long id, Class<? extends Fragment> kind) {
        // Signing in as the given party decides which role's panel the screen builds.
        signIn(who);
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("order_id", id)).setup();
        try {
            // The first wait makes sure the panel has loaded before the recreate, so the check
            // afterwards covers the rebuilt instance.
            waitFor("the panel", () -> kind.isInstance(panel(screen.get())));
            screen.recreate();
            // The orderPresenter field, read by reflection, must be set again on the new panel,
            // which shows that the rebuilt panel received the order.
            waitFor("the panel with the order", () -> kind.isInstance(panel(screen.get()))
                    && ReflectionHelpers.getField(panel(screen.get()), "orderPresenter") != null);
        } finally {
            // The screen is torn down in finally so the next call starts clean even if a wait
            // fails.
            screen.pause().stop().destroy();
        }
    }
}
