/*
 * Robolectric tests that drive a signed-in client through the drawer's catalogue, the sub-service
 * list and the search screen against JobTest's backend replacement. Each test signs up and stores
 * a fresh client, launches a screen, and runs the main looper with waitFor until the requests have
 * filled the views. It then taps rows and checks the intents the app starts. Screens built with
 * Robolectric.buildActivity instead of launch are not closed by JobTest, so those tests destroy
 * them themselves.
 */
package com.bellanix.medi2home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bellanix.medi2home.databinding.FragmentSearchBinding;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.service.ServiceActivity;
import com.bellanix.medi2home.feature.service.sub.SubServiceActivity;
import com.bellanix.medi2home.feature.settings.SettingsActivity;
import com.bellanix.medi2home.feature.settings.ui.search.SearchFragment;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.models.SubService;
import com.google.android.material.badge.BadgeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** The drawer's catalogue, the family service and search, from a signed-in client's Main. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest extends JobTest {

    /**
     * The drawer lists the seeded categories followed by the family item, five rows in all, and
     * the notifications badge counts the offer seeded before Main starts.
     */
    @Test
    public void drawerListsCategoriesThenFamilyWithTheBadgeAndOpensServicesAndSubServices() throws Exception {
        Account client = signedIn("CLIENT", "71000001");
        // Seeded before the launch, so Main already finds one unread notification when it loads.
        offerOnAnOrderOf(client);
        MainActivity main = launch(MainActivity.class, new Intent());
        Menu menu = main.getRootView().navView.getMenu();
        // The menu fills only after the categories answer arrives, so reading it straight after
        // launch could see fewer than five items.
        waitFor("the drawer", () -> menu.size() == 5);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        assertEquals("[Nursing, Physiotherapy, Lab tests at home, Family doctor visit, Serve my family]", titles.toString());
        BadgeDrawable badge = main.getRootView().appBarMain.navBottomView.getBadge(R.id.navigation_notifications);
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());

        // taps on the drawer's rows (its toggle's slide needs drawing, which Robolectric does not do);
        // a category without sub-services goes straight to the order screen, as the sub-service
        row(main.getRootView().navView, "Lab tests at home").performClick();
        // A category of this kind is handed on as the sub_service itself, with no parent service
        // extra.
        Intent direct = opens(SubServiceActivity.class);
        assertEquals("Lab tests at home", ((SubService) direct.getSerializableExtra("sub_service")).getName());
        assertFalse(direct.hasExtra("service"));

        row(main.getRootView().navView, "Nursing").performClick();
        // opens checks the started intent and returns it, and launching that intent builds the
        // real ServiceActivity for the tapped category.
        ServiceActivity service = launch(ServiceActivity.class, opens(ServiceActivity.class));
        RecyclerView list = service.getRootView().pagination.recycleView;
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // The slider is expected to advance to item 1 on its own, driven by a timer.
        assertEquals(2, service.getRootView().myPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, service.getRootView().myTabLayout.getVisibility());
        waitFor("the slider to move", () -> service.getRootView().myPager.getCurrentItem() == 1);
        // The tap goes to the row's background view, and the second Nursing row carries its
        // parent, service id 1.
        row(list, 1).findViewById(R.id.background).performClick();
        Intent toSub = opens(SubServiceActivity.class);
        assertEquals("IV therapy", ((SubService) toSub.getSerializableExtra("sub_service")).getName());
        assertEquals(1, ((Service) toSub.getSerializableExtra("service")).getID());
    }

    /**
     * Scrolling to the bottom follows next_page_url, appending, until the last page; then it asks nothing.
     * Offline, a pull to refresh stops its indicator; leaving the screen ends the slider's timer.
     */
    @Test
    public void subServicesPageUntilTheLastPage() throws Exception {
        signedIn("CLIENT", "71000011");
        // These are the Timer threads alive before the screen exists; subtracting them later
        // leaves only the slider's timer.
        Set<Thread> others = timers();
        // The activity is built directly so the test controls pause, stop and destroy; category(1)
        // is Nursing, fetched in the same form the drawer passes it on.
        ActivityController<ServiceActivity> screen = Robolectric.buildActivity(ServiceActivity.class,
                new Intent().putExtra("service", category(1))).setup();
        ServiceActivity service = screen.get();
        RecyclerView list = service.getRootView().pagination.recycleView;
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the bottom, which loads next_page_url and appends its
        // rows: the second page adds one, 10 + 1 = 11.
        service.getRootView().nested.scrollTo(0, 100_000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("Medication administration", text(row(list, 10), R.id.name));
        // Scrolling up and down again on the last page must not ask for more, so once the spinner
        // is gone the count must still be 11.
        service.getRootView().nested.scrollTo(0, 0);
        service.getRootView().nested.scrollTo(0, 100_000);
        waitFor("the spinner to go", () -> service.getRootView().pagination.wait.getVisibility() == View.GONE);
        assertEquals(11, list.getAdapter().getItemCount());

        // A null active network makes ToolUtil.checkTheInternet return false, so the refresh takes
        // its offline path.
        shadowOf((ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SwipeRefreshLayout refresh = service.getRootView().refresh;
        refresh.setRefreshing(true);
        // Robolectric does not simulate the pull gesture, so the listener in SwipeRefreshLayout's
        // private mListener field is called directly, and the indicator must be off afterwards.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertFalse(refresh.isRefreshing());
        Set<Thread> slider = timers();
        slider.removeAll(others);
        screen.pause().stop().destroy();
        // After destroy, each slider timer gets up to two seconds to end; a timer still alive
        // means leaving the screen did not cancel it.
        for (Thread timer : slider) {
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    /** The live java.util.Timer threads. */
    private static Set<Thread> timers() {
        // java.util.Timer names its threads "Timer-" plus a counter, so the prefix picks them out
        // of every live thread.
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) timers.add(thread);
        return timers;
    }

    /** The screen rebuilt (a configuration change) while the family dialog is open shows its own dialog. */
    @Test
    public void familyDialogOfARebuiltScreenBelongsToIt() throws Exception {
        signedIn("CLIENT", "71000022");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        for (int i = 0; i < 2; i++) {
            if (i == 1) screen.recreate();
            Menu menu = screen.get().getRootView().navView.getMenu();
            waitFor("the drawer", () -> menu.size() == 5);
            row(screen.get().getRootView().navView, "Serve my family").performClick();
        }
        assertTrue(successDialogShown());
        // The dialog's context wraps an activity, and its base must be the rebuilt instance that
        // screen.get() now returns, not the destroyed first one.
        assertSame(screen.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        screen.pause().stop().destroy();
    }

    @Test
    public void familyItemWithoutSubServicesOffersWhatsApp() throws Exception {
        signedIn("CLIENT", "71000021");
        MainActivity main = launch(MainActivity.class, new Intent());
        Menu menu = main.getRootView().navView.getMenu();
        waitFor("the drawer", () -> menu.size() == 5);
        row(main.getRootView().navView, "Serve my family").performClick();
        // The family item has no sub-services, so tapping it shows a SuccessDialog instead of
        // starting a screen.
        SuccessDialog dialog = (SuccessDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Tell us what your family needs and we arrange it with you on WhatsApp.",
                text(dialog, R.id.message));
        dialog.findViewById(R.id.confirm).performClick();
        // Confirming builds the chat intent the way NavigateUtil.openWhatsApp does: ACTION_VIEW
        // limited to the WhatsApp package, with a wa.me link holding the phone and the encoded
        // text.
        Intent whatsApp = nextStarted();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getDataString().startsWith("https://wa.me/96170111222?text="));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchFromTheToolbarListsCategoriesAndServices() throws Exception {
        signedIn("CLIENT", "71000031");
        MainActivity main = launch(MainActivity.class, new Intent());
        main.getRootView().appBarMain.search.performClick();
        // The toolbar's search opens SettingsActivity on the search page, passed as the int extra
        // "page".
        Intent toSearch = opens(SettingsActivity.class);
        assertEquals(SearchFragment.page, toSearch.getIntExtra("page", 0));
        SettingsActivity settings = launch(SettingsActivity.class, toSearch);
        // The search page sits in the settings screen's fragment container, so the fragment is
        // fetched from there to reach its binding.
        SearchFragment search = (SearchFragment) settings.getSupportFragmentManager()
                .findFragmentById(settings.getRootView().fragmentContainer.getId());
        FragmentSearchBinding screen = search.getRootView();
        // pagination.recycleView holds the matching services, while recycleView holds the matching
        // categories and gets an adapter only once results arrive.
        RecyclerView services = screen.pagination.recycleView;

        // an empty (or blank) query asks nothing
        screen.searchInput.setText("   ");
        // A query of spaces sends nothing: the spinner stays hidden and the categories list never
        // gets an adapter.
        screen.searchButton.performClick();
        assertEquals(View.GONE, screen.pagination.wait.getVisibility());
        assertNull(screen.recycleView.getAdapter());

        screen.searchInput.setText("physio");
        screen.searchButton.performClick();
        // "physio" matches one category and one service, so the wait covers both lists.
        waitFor("the results", () -> screen.recycleView.getAdapter() != null && services.getAdapter().getItemCount() == 1);
        assertEquals(1, screen.recycleView.getAdapter().getItemCount());
        RecyclerView categories = screen.recycleView;
        waitFor("the category's row", () -> row(categories, 0) != null);
        // A category result opens the category screen with that category as its service extra.
        row(categories, 0).findViewById(R.id.background).performClick();
        Intent toCategory = opens(ServiceActivity.class);
        assertEquals(2, ((Service) toCategory.getSerializableExtra("service")).getID());

        // A service result opens its own screen directly, with no parent service extra.
        row(services, 0).findViewById(R.id.background).performClick();
        Intent toService = opens(SubServiceActivity.class);
        assertEquals(121, ((SubService) toService.getSerializableExtra("sub_service")).getID());
        assertFalse(toService.hasExtra("service"));
    }

    @Test
    public void searchPagesOnAtTheBottomAndAnAnswerAfterLeavingIsDropped() throws Exception {
        signedIn("CLIENT", "71000032");
        SettingsActivity settings = launch(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("page", SearchFragment.page));
        SearchFragment search = (SearchFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        FragmentSearchBinding screen = search.getRootView();
        RecyclerView services = screen.pagination.recycleView;
        screen.searchInput.setText("e");
        screen.searchButton.performClick();
        // The query "e" matches more than one page, and waiting until the scroll view can scroll
        // down makes the jump to the bottom a real move that loads the next page (10 + 5 = 15).
        waitFor("the first page", () -> services.getAdapter().getItemCount() == 10 && screen.nested.canScrollVertically(1));
        screen.nested.scrollTo(0, screen.nested.getChildAt(0).getHeight());
        waitFor("the next page", () -> services.getAdapter().getItemCount() > 10);
        assertEquals(15, services.getAdapter().getItemCount());

        // The logs are cleared so the check below sees only the request for the new query.
        ShadowLog.clear();
        screen.searchInput.setText("physio");
        screen.searchButton.performClick();
        // The fragment is removed at once with commitNow, before the answer can arrive.
        settings.getSupportFragmentManager().beginTransaction().remove(search).commitNow();
        // A log line with the request path shows the request went out, and the absence of a toast
        // shows that the answer reaching a removed fragment displayed nothing.
        waitFor("the answer", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("search/physio")));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The clickable row of the drawer whose text is that title. */
    private static View row(View view, String title) {
        // The search goes depth-first in child order. On the first TextView with exactly that
        // title, it climbs up the parents to the first clickable one, which is the row rather than
        // its label, so a clickable ancestor is assumed.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            while (!view.isClickable()) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        return null;
    }

    /** The client orders, a provider offers on it: one unread notification for the client. */
    private static void offerOnAnOrderOf(Account client) throws Exception {
        // Offers need a provider with a running subscription, hence paidProvider, and the order id
        // ties the offer to this client.
        long order = order(client, "Hamra");
        offer(paidProvider("79000001"), order, "20");
    }
}
