package com.bellanix.medi2home.orders;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.home.HomePresenter;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.services.api.ApiInterface;
import com.bellanix.medi2home.services.firebase.PushMessagingService;
import com.bellanix.medi2home.utils.AppController;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Push;

/**
 * Helpers of the order job tests (issue 10): a client and providers made through the app's own API
 * client, orders and offers made the same way (the ordering screens are issue 9's), the pushes the
 * backend made for the signed-in user handed to the app's push receiver, and the screens' lists.
 */
abstract class OrdersBase extends JobTest {
    private int delivered;

    /** Signs a provider up (with the profile and education fields the profile screen shows). */
    protected static Account provider(String phone) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("name", "Nurse " + phone);
        p.put("email", phone + "@mail.test");
        p.put("phone", phone);
        p.put("birth", "1988-5-6");
        p.put("password", "password1");
        p.put("password_confirmation", "password1");
        p.put("isActive", "1");
        p.put("user_type", "PROVIDER");
        p.put("address", "Achrafieh");
        p.put("health_status", "1");
        p.put("gender", "0");
        p.put("profile_img", "uploads/profile_img_x.png");
        p.put("certificate_img", "uploads/certificate_img_x.png");
        p.put("specialization_id", "1");
        p.put("academy_id", "1");
        p.put("university_id", "1");
        p.put("job\u0640affiliation\u0640number", "J-" + phone);
        return api().signUp(p).execute().body().getData();
    }

    /** The app's API client, sending as the stored account. */
    protected static ApiInterface api() {
        return AppController.getInstance().getApi();
    }

    /** Runs the call as that user, then gives the screens back the account they run with. */
    protected static <T> T as(Account who, Callable<T> call) throws Exception {
        Account before = AppController.getInstance().getSharedPreferences().getAccount();
        AppController.getInstance().getSharedPreferences().setAccount(who);
        try {
            return call.call();
        } finally {
            AppController.getInstance().getSharedPreferences().setAccount(before);
        }
    }

    /** A client's order of the Nursing injections at the street, in Beirut (more: other keys and values). */
    protected static long order(Account client, String street, String... more) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("category_id", "1");
        p.put("service_id", "101");
        p.put("details", "Two injections a day");
        p.put("street", street);
        p.put("building_name", "Cedar");
        p.put("floor_number", "3");
        p.put("apartment_owner_name", "Sami");
        p.put("gender", "1");
        p.put("address", street + " - Cedar");
        p.put("condition_id", "2");
        p.put("lat", "33.89");
        p.put("lng", "35.5");
        for (int i = 0; i < more.length; i += 2) p.put(more[i], more[i + 1]);
        return as(client, () -> api().makeOrder(p).execute().body().getData().getItem().getId());
    }

    protected static long offer(Account provider, long order, String price) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("order_id", String.valueOf(order));
        p.put("price", price);
        p.put("description", "I can come today");
        p.put("currency", "USD");
        return as(provider, () -> api().makeApplication("make_offer", p).execute().body().getData().getId());
    }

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

    /** Stores the account as login does (the home cache is dropped) and opens the main screen. */
    protected MainActivity main(Account who) {
        AppController.getInstance().getSharedPreferences().setAccount(who);
        HomePresenter.home = null;
        return launch(MainActivity.class, new Intent());
    }

    /** The fragment of the selected bottom tab. */
    protected static Fragment tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getFragments().get(0);
    }

    /** OrderActivity for the order, as the user, once its role panel is shown. */
    protected OrderActivity open(Account who, long order) {
        AppController.getInstance().getSharedPreferences().setAccount(who);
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

    /** Hands the pushes the backend made for that user since the last call to the app's receiver. */
    protected void deliver(Account to) {
        PushMessagingService receiver = Robolectric.setupService(PushMessagingService.class);
        List<Push> all = backend.pushes();
        for (; delivered < all.size(); delivered++)
            if (all.get(delivered).userId == to.getUser().getId())
                receiver.onMessageReceived(new RemoteMessage(all.get(delivered).data));
    }

    protected static boolean pushed(String type, Account to) {
        return backend.pushes().stream().anyMatch(p -> p.type().equals(type) && p.userId == to.getUser().getId());
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The shown row at the position (after a layout pass). */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String text(View row, int id) {
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static String text(TextView view) {
        return view.getText().toString();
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
