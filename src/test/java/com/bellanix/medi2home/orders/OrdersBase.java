package com.bellanix.medi2home.orders;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.home.HomeFragment;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Order;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Helpers of the order job tests: offers accepted and orders moved on through the app's
 * own API client (the ordering screens are OrderJobsTest's), and the screens' lists.
 */
abstract class OrdersBase extends JobTest {
    protected static void accept(Account client, long offer) throws Exception {
        as(client, () -> api().acceptOffer(offer).execute());
    }

    /** GET auth/{path}/{order}, as the status buttons send it. */
    protected static void status(Account who, String path, long order) throws Exception {
        as(who, () -> api().changeStatusOrderClient(path, order).execute());
    }

    protected static Order details(Account who, long order) throws Exception {
        return as(who, () -> api().getOrderDetails(order).execute().body().getData().getItem());
    }

    /** An order of the client that the provider took and the client finished (status 4). */
    protected static long finished(Account client, Account provider, String street) throws Exception {
        long id = order(client, street);
        accept(client, offer(provider, id, "30"));
        status(client, "accept_active_order", id);
        status(client, "finish_order", id);
        return id;
    }

    /** Stores the account as login does and opens the main screen. */
    protected MainActivity main(Account who) {
        signIn(who);
        return launch(MainActivity.class, new Intent());
    }

    /** The home tab Main opens on. */
    protected static HomeFragment homeTab(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getFragments().get(0);
    }

    /** OrderActivity for the order, as the user, once its role panel is shown. */
    protected OrderActivity open(Account who, long order) {
        signIn(who);
        OrderActivity screen = launch(OrderActivity.class, new Intent().putExtra("order_id", order));
        waitFor("the order's panel", () -> panel(screen) != null);
        return screen;
    }

    /** The role fragment OrderActivity shows. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F panel(OrderActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return f == null || f.getView() == null ? null : (F) f;
    }

    /** Waits until the screen shows a new panel (the order reloaded) of that kind, and returns it. */
    protected static <F extends Fragment> F reloaded(OrderActivity screen, Fragment old, Class<F> kind) {
        waitFor("the order to reload", () -> panel(screen) != old && kind.isInstance(panel(screen)));
        return panel(screen);
    }

    protected static boolean pushed(String type, Account to) {
        return backend.pushes().stream().anyMatch(p -> p.type().equals(type) && p.userId == to.getUser().getId());
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The user pulls the list down: the refresh layout hands the gesture to its listener. */
    protected static void pull(SwipeRefreshLayout refresh) {
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        refresh.setRefreshing(true);
        listener.onRefresh();
    }

    /** The user scrolls to the end of the page. */
    protected static void scrollToEnd(ViewGroup scrolling) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        scrolling.scrollTo(0, scrolling.getChildAt(0).getHeight());
    }
}
