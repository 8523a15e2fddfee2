/*
 * Robolectric tests of the notifications tab and of pushes reaching the app. The bottom-navigation
 * badge counts unread order events, the tab lists and pages them, and posted system notifications
 * open the right order. Pushes are read from backend.pushes(), and posted notifications from the
 * shadow NotificationManager. Screens a test leaves and returns to are built through open. open
 * records their controllers, and closeOpened destroys each one after every test.
 */
package com.bellanix.medi2home.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.notifications.NotificationsFragment;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.models.FirebaseNotification;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.services.firebase.FcmTokenService;
import com.google.android.material.badge.BadgeDrawable;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import backend.Push;

/** The notifications tab, pushes as FCM delivers them from the backend. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest extends OrderPartiesTest {
    /**
     * Controllers built by open, destroyed in closeOpened after each test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Test
    public void theNotificationsTabListsTheOrderEventsClearsTheBadgeAndOpensTheOrder() throws Exception {
        Order order = acceptedOrder();
        signIn(provider);
        MainActivity main = launch(MainActivity.class, new Intent());
        // After the setup the provider has two unread events, the new order and the accepted
        // offer.
        waitFor("the unread count", () -> badge(main) == 2);

        // Opening the tab clears the badge at once, before the server confirms.
        View tab = tab(main, R.id.navigation_notifications, NotificationsFragment.class).requireView();
        assertEquals(0, badge(main));
        // The list is newest first: the acceptance comes above the new order.
        RecyclerView list = waitForRows(tab, R.id.recycle_view, 2);
        assertEquals("Offer accepted", text(list.getChildAt(0), R.id.title));
        assertEquals("New order", text(list.getChildAt(1), R.id.title));
        // Showing the tab also marks the events read on the server, so the unread count the API
        // returns drops to 0.
        waitFor("the server to mark them read", () -> unread() == 0);

        list.getChildAt(0).findViewById(R.id.background).performClick();
        assertEquals(order.getId(), opens(OrderActivity.class).getLongExtra("order_id", 0));

        // Logging out through the API makes the next pull fail.
        api().logout().execute(); // the session ended elsewhere: a pull's request fails
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor("the refresh indicator to stop", () -> !refresh.isRefreshing());
    }

    /** On a short screen, where the first page does not fit. */
    @Test
    @Config(qualifiers = "h240dp")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        provider = signedIn("PROVIDER", "70000010");
        client = signedIn("CLIENT", "70000020");
        // Eleven orders give the provider eleven new-order events, one more than the first page of
        // ten.
        for (int i = 0; i < 11; i++) order(client, "Hamra");
        signIn(provider);
        MainActivity main = launch(MainActivity.class, new Intent());
        View tab = tab(main, R.id.navigation_notifications, NotificationsFragment.class).requireView();
        waitForRows(tab, R.id.recycle_view, 10);
        assertEquals(10, ((RecyclerView) tab.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        NestedScrollView scroll = tab.findViewById(R.id.nested);
        // The test scrolls to the end, back to the top, and to the end again while the first
        // request is still pending. This second arrival at the end must not ask for the page
        // again.
        int end = scroll.getChildAt(0).getHeight();
        scroll.scrollTo(0, end);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, end); // at the end again before the page came
        waitForRows(tab, R.id.recycle_view, 11);
        // The wait gives a duplicate page time to arrive, so a second request would show as 12
        // rows.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the page came once", 11, ((RecyclerView) tab.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /**
     * Pushes end to end: the token service gives the server this install's token; an order event there
     * reaches the app as a notification, the badge counts it and its tap opens the order.
     */
    @Test
    public void anOrderEventReachesTheAppThroughTheTokenItsServiceSent() throws Exception {
        Order order = acceptedOrder();
        MainActivity main = launch(MainActivity.class, new Intent());
        // The test waits for the unread count the setup leaves before any push arrives.
        waitFor("the unread count", () -> badge(main) == 1);
        ServiceController<FcmTokenService> service = Robolectric.buildService(FcmTokenService.class).create().startCommand(0, 1);
        // The token service stops itself once it has sent this install's token to the server.
        waitFor("the token to be sent", () -> shadowOf(service.get()).isStoppedBySelf());

        // The provider's status change on the server pushes to the token just sent, and the badge
        // goes from 1 to 2.
        as(provider, () -> api().changeStatusOrderProvider("active_order", order.getId()).execute());
        waitFor("the badge to count the push", () -> badge(main) == 2);
        // Exactly one system notification is posted, with the order number in its title and the
        // provider's name in its text.
        assertEquals(1, notifications().size());
        Notification posted = notifications().get(0);
        assertEquals("Order #" + order.getNumber() + ": Accepted", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Provider 70000010 asks to start order #" + order.getNumber(),
                posted.extras.getString(Notification.EXTRA_TEXT));
        // The notification's tap intent targets MainActivity, which then opens the order screen
        // with the order id.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntents()[0];
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        launch(MainActivity.class, tap);
        assertEquals(order.getId(), opens(OrderActivity.class).getLongExtra("order_id", 0));
    }

    /** A chat push is not counted and its tap opens nothing; each order push's tap its own order; a new order's none. */
    @Test
    public void aChatPushIsNotCountedAndEachOrderPushOpensItsOwnOrder() throws Exception {
        provider = paidProvider("70000010");
        // Only the client's account has this device's token, so only the client's pushes reach the
        // notification manager here.
        client = signedIn("CLIENT", "70000020", "device_token", deviceToken());
        long first = order(client, "Hamra"), second = order(client, "Hamra");
        // The last push after the two orders is the second order's new-order push. It is kept for
        // the check at the end.
        Push newOrder = lastPush();
        MainActivity main = launch(MainActivity.class, new Intent());
        offer(provider, first, "20");
        waitFor("the first offer's notification", () -> notifications().size() == 1);
        offer(provider, second, "20");
        waitFor("the two offers' count", () -> badge(main) == 2 && notifications().size() == 2);
        // A chat push to the client, sent through the API, adds a third notification but leaves
        // the badge at 2.
        as(provider, () -> api().notificationForChat(params("body", "Hello", "chat_id", "c1", "title", "CLIENT 70000020",
                "user_id", "" + client.getUser().getId())).execute());
        waitFor("the chat notification", () -> notifications().size() == 3);
        assertEquals(2, badge(main));
        Notification chat = notifications().stream().filter(n -> "Hello".equals(n.extras.getString(Notification.EXTRA_TEXT)))
                .findFirst().get();
        // The chat notification has no content intent, so tapping it opens nothing.
        assertNull(chat.contentIntent);

        // Each order notification's saved intent carries the push as JSON in "data". Parsing the
        // order_id from each must give exactly the two orders, so each tap opens its own.
        Set<String> opened = notifications().stream().filter(n -> n.contentIntent != null).map(n -> new Gson().fromJson(
                shadowOf(n.contentIntent).getSavedIntents()[0].getStringExtra("data"), FirebaseNotification.class).getOrder_id())
                .collect(Collectors.toSet());
        assertEquals(Set.of("" + first, "" + second), opened);

        // Launching MainActivity with a new-order push's data starts no other screen.
        launch(MainActivity.class, new Intent().putExtra("data", new Gson().toJson(newOrder.data)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app().getNextStartedActivity());
    }

    /** Home's rows, Settings' switch and the open order follow the pushes, also once the user is back on them. */
    @Test
    public void theOpenScreensFollowThePushes() throws Exception {
        provider = paidProvider("70000010", "device_token", deviceToken());
        client = signedIn("CLIENT", "70000020");
        long id = order(client, "Hamra"), offerId = offer(provider, id, "20");
        // the availability switch was turned off on this device
        provider.getUser().setIsAvailable("0");
        signIn(provider);
        ActivityController<MainActivity> mainScreen = open(MainActivity.class, new Intent());
        MainActivity main = mainScreen.get();
        RecyclerView newOrders = waitForRows(main.getWindow().getDecorView(), R.id.new_orders, 1);

        // The client accepting the offer moves the order out of the provider's new orders and into
        // the provider's own list, with status Accepted.
        as(client, () -> api().acceptOffer(offerId).execute());
        waitFor("the order to leave the new orders", () -> newOrders.getAdapter().getItemCount() == 0);
        RecyclerView mine = waitForRows(main.findViewById(R.id.pagination), R.id.recycle_view, 1);
        assertEquals("Accepted", text(mine.getChildAt(0), R.id.status));

        CompoundButton available = tab(main, R.id.navigation_settings, SettingsFragment.class).requireView().findViewById(R.id.available);
        waitFor("the settings", () -> !available.isChecked());
        // After the screen is left and shown again, a second accepted offer still reaches it and
        // turns the switch on.
        leftAndBack(mainScreen);
        long next = order(client, "Verdun"), nextOffer = offer(provider, next, "20");
        as(client, () -> api().acceptOffer(nextOffer).execute());
        waitFor("the switch to turn on", available::isChecked);

        ActivityController<OrderActivity> orderScreen = open(OrderActivity.class, new Intent().putExtra("order_id", id));
        TextView status = orderScreen.get().getRootView().status;
        waitFor("the order", () -> "Accepted".equals(status.getText().toString()));
        // The order screen, left and shown again, reloads on the client's next status push and
        // shows Active.
        leftAndBack(orderScreen);
        as(client, () -> api().changeStatusOrderClient("accept_active_order", id).execute());
        waitFor("the order to reload", () -> "Active".equals(status.getText().toString()));
    }

    /** A screen whose controller the test keeps, to leave it and come back. */
    private <A extends android.app.Activity> ActivityController<A> open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** The user opens another screen over it, then comes back. */
    private static void leftAndBack(ActivityController<?> screen) {
        // Pausing, stopping and restarting is the lifecycle a screen goes through when another one
        // covers it and then closes.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeOpened() {
        // Each kept screen is destroyed, so none of them stays open after the test.
        for (ActivityController<?> controller : controllers)
            controller.pause().stop().destroy();
    }

    private static Push lastPush() {
        List<Push> pushes = backend.pushes();
        // The newest push is the last in the list. An empty list throws.
        return pushes.get(pushes.size() - 1);
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private static int badge(MainActivity main) {
        BadgeDrawable badge = main.getRootView().appBarMain.navBottomView.getBadge(R.id.navigation_notifications);
        // A missing or hidden badge counts as 0.
        return badge == null || !badge.isVisible() ? 0 : badge.getNumber();
    }

    private static int unread() {
        try {
            // The count comes from the category endpoint's unread_notifications field.
            return api().getCategory().execute().body().getData().getUnread_notifications();
        } catch (java.io.IOException e) {
            // A network failure is rethrown as an AssertionError, so it fails the test.
            throw new AssertionError(e);
        }
    }
}
