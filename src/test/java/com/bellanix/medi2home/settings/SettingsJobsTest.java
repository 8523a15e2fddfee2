/*
 * Robolectric tests that drive the Settings tab of MainActivity and the SettingsActivity pages it
 * opens, then check both the screens and what the backend or the app stored. Each test signs in
 * its own user under a distinct phone number. It reaches the UI through settingsTab or page,
 * clicks views as a user would, and uses waitFor to poll for results that arrive asynchronously,
 * such as network answers. The helpers set the fields main and settingsPage, and later assertions
 * read them, so a test must call the matching helper before it uses either field.
 */
package com.bellanix.medi2home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentSettingsBinding;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.feature.settings.SettingsActivity;
import com.bellanix.medi2home.feature.settings.ui.financial.FinancialFragment;
import com.bellanix.medi2home.feature.settings.ui.health.HealthStatusFragment;
import com.bellanix.medi2home.feature.settings.ui.point.PointFragment;
import com.bellanix.medi2home.feature.settings.ui.services.MyServicesFragment;
import com.bellanix.medi2home.feature.settings.ui.suggestion.SuggestionFragment;
import com.bellanix.medi2home.models.HealthStatus;
import com.bellanix.medi2home.utils.AppController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Map;

import backend.TestAccess;

/** The Settings tab and the SettingsActivity pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobTest {
    /**
     * Set by settingsTab on each call, so after a second call it refers to the newest
     * MainActivity, not the first one.
     */
    private MainActivity main;
    /**
     * Set only by page(); tests that reach SettingsActivity through a tab click keep that activity
     * in a local instead, so there this field does not refer to it.
     */
    private SettingsActivity settingsPage;

    /**
     * Choosing Arabic and confirming must store "ar", finish main and start a restart intent; a
     * MainActivity built from that intent must be laid out right to left with the Arabic home
     * title.
     */
    @Test
    public void languageIsStoredAndTheScreenRestartsInArabicRightToLeft() throws Exception {
        signedIn("CLIENT", "70000001");
        FragmentSettingsBinding tab = settingsTab();
        tab.language.performClick();
        // The language choices and the confirm button live in the latest dialog, so they are
        // looked up under its content view rather than in main.
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        dialog.findViewById(R.id.arabic).performClick();
        dialog.findViewById(R.id.confirm).performClick();

        assertEquals("ar", AppController.getInstance().getSharedPreferences().getAppLanguage());
        // The restart intent is taken before the relaunch; layout direction and title are read
        // from the new activity, because main has already finished and keeps its old
        // configuration.
        Intent restart = nextStarted();
        assertTrue(main.isFinishing());
        MainActivity again = launch(MainActivity.class, restart);
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.getResources().getConfiguration().getLayoutDirection());
        assertEquals("الرئيسية", again.getRootView().appBarMain.mainTitle.getText().toString());
    }

    /**
     * The record is seeded through the API before the page opens. Health status "0" must appear as
     * spinner position 1, and saving with position 0 must store "1", so the form maps the
     * positions the opposite way to the values. Blood type "A+" lands at position 1.
     */
    @Test
    public void healthStatusIsReadIntoTheFormAndSavedBack() throws Exception {
        signedIn("CLIENT", "70000002");
        api().updateHealthStatus(params("height", "170", "weight", "70", "blood_type", "A+", "operations", "none",
                "health_status", "0", "health_problame", "asthma")).execute();

        settingsTab().healthStatus.performClick();
        SettingsActivity page = launch(SettingsActivity.class, nextStarted());
        HealthStatusFragment health = (HealthStatusFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The form fills only after the GET answers; tallness reading "170" is the sign the record
        // is bound, after which the other fields can be read directly.
        waitFor("the saved record", () -> health.getRootView().tallness.getText().toString().equals("170"));
        assertEquals("70", health.getRootView().weight.getText().toString());
        assertEquals("asthma", health.getRootView().healthProblem.getText().toString());
        assertEquals(1, health.getRootView().healthStatus.getSelectedItemPosition());
        assertEquals(1, health.getRootView().bloodGroup.getSelectedItemPosition());

        health.getRootView().weight.setText("72");
        health.getRootView().healthStatus.setSelection(0);
        health.getRootView().confirm.performClick();
        // The page finishing is taken as the sign the save has run, and only then is the record
        // fetched back.
        waitFor("the page to close", page::isFinishing);
        HealthStatus stored = api().getHealthStatus().execute().body().getData();
        assertEquals("72", stored.getWeight());
        assertEquals("1", stored.getHealth_status());
        // The problem text comes back empty because Store clears health_problame whenever the
        // saved health_status is "1".
        assertEquals("", stored.getHealth_problame());
    }

    /**
     * Validation stops at the first empty field, height before weight, and a blank-only weight ("
     * ") counts as empty. Because no request is sent, no progress dialog shows and the backend
     * height stays null for this new user.
     */
    @Test
    public void healthStatusNeedsHeightThenWeight() throws Exception {
        signedIn("CLIENT", "70000003");
        HealthStatusFragment health = (HealthStatusFragment) page(HealthStatusFragment.page);
        // The page loads the record on open, so the form is filled only once that load's progress
        // dialog has closed.
        waitFor("the record", () -> !settingsPage.getProgressDialog().isShowing());
        health.getRootView().weight.setText("70");
        health.getRootView().confirm.performClick();
        assertEquals(settingsPage.getString(R.string.field_required), health.getRootView().tallness.getError());

        health.getRootView().tallness.setText("170");
        health.getRootView().weight.setText(" ");
        health.getRootView().confirm.performClick();
        assertEquals(settingsPage.getString(R.string.field_required), health.getRootView().weight.getError());
        assertFalse(settingsPage.getProgressDialog().isShowing());
        assertNull(api().getHealthStatus().execute().body().getData().getHeight());
    }

    /**
     * The single row must show the subscribe label plus " monthly", price and currency joined with
     * no space, and a 30-day period starting today. It must not carry the subscribe_end label.
     */
    @Test
    public void financialRecordsListTheProvidersSubscription() throws Exception {
        signIn(paidProvider("70000004"));
        settingsTab().data.performClick();
        SettingsActivity page = launch(SettingsActivity.class, nextStarted());
        FinancialFragment financial = (FinancialFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = financial.getRootView().pagination.recycleView;
        waitFor("a row", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(page.getString(R.string.subscribe) + " monthly", text(row, R.id.name));
        assertEquals("25USD", text(row, R.id.price));
        // Today is taken in UTC, the zone Store formats its timestamps in.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        assertEquals(today.toString(), text(row, R.id.from_date));
        assertEquals(today.plusDays(30).toString(), text(row, R.id.to_date));
        ArrayList<View> ended = new ArrayList<>();
        // findViewsWithText collects every view in the row whose text contains the subscribe_end
        // string; an empty result means the row shows no ended state.
        row.findViewsWithText(ended, page.getString(R.string.subscribe_end), View.FIND_VIEWS_WITH_TEXT);
        assertTrue("a running subscription does not read as ended", ended.isEmpty());
    }

    /**
     * The expected count is twelve records, and Store pages ten at a time. The first page
     * therefore shows 10 rows, and scrolling to its end must fetch page=2, bringing the adapter to
     * 12.
     */
    @Test
    public void financialRecordsPageOnAtTheEndAndAnAnswerAfterLeavingIsDropped() throws Exception {
        signIn(paidProvider("70000015"));
        for (int i = 0; i < 11; i++) TestAccess.paid(backend, "70000015");
        RecyclerView list = firstFinancialPage();
        // 10,000 pixels moves well past the last of ten rows, so the list reaches the end that
        // triggers the next page.
        list.scrollBy(0, 10_000);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 12);

        // Second round on a fresh page: the next-page request is started and the fragment is
        // removed at once. The logged "financial?page=2" call proves the answer came back, and no
        // toast may follow, because an answer that arrives after the fragment is gone must be
        // dropped.
        RecyclerView left = firstFinancialPage();
        // Clearing the log first makes sure the matched line comes from this round's request, not
        // from the first round's page 2.
        ShadowLog.clear();
        left.scrollBy(0, 10_000);
        settingsPage.getSupportFragmentManager().beginTransaction()
                .remove(settingsPage.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commitNow();
        waitFor("the answer", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("financial?page=2")));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * A sent suggestion must show the send_success toast and reach the backend's issue list with
     * the order id and the text as entered.
     */
    @Test
    public void suggestionIsSent() throws Exception {
        signedIn("CLIENT", "70000005");
        settingsTab().suggestion.performClick();
        SettingsActivity page = launch(SettingsActivity.class, nextStarted());
        SuggestionFragment suggestion = (SuggestionFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        suggestion.getRootView().order.setText("1024");
        suggestion.getRootView().suggestion.setText("The nurse came late");
        suggestion.getRootView().confirm.performClick();
        waitFor("the toast", () -> page.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = TestAccess.issues(backend).get(0);
        assertEquals("1024", sent.get("order_id"));
        assertEquals("The nurse came late", sent.get("description"));
    }

    /**
     * Each field needs three characters after trimming, checked in order. " ab " has four
     * characters but trims to two, so the order field fails first, and the suggestion field gets
     * no error yet. Once the order field reads "abc", the two-character "no" fails. No request is
     * sent, so there is no progress dialog and no toast.
     */
    @Test
    public void suggestionNeedsThreeCharactersInEachFieldInOrder() throws Exception {
        signedIn("CLIENT", "70000006");
        SuggestionFragment suggestion = (SuggestionFragment) page(SuggestionFragment.page);
        suggestion.getRootView().order.setText(" ab ");
        suggestion.getRootView().suggestion.setText("no");
        suggestion.getRootView().confirm.performClick();
        assertEquals(settingsPage.getString(R.string.field_required), suggestion.getRootView().order.getError());
        assertNull(suggestion.getRootView().suggestion.getError());

        suggestion.getRootView().order.setText("abc");
        suggestion.getRootView().confirm.performClick();
        assertEquals(settingsPage.getString(R.string.field_required), suggestion.getRootView().suggestion.getError());
        assertFalse(settingsPage.getProgressDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * A new provider starts available. Each click must update the stored flag and the switch, and
     * must remove or register the NETWORK_PROVIDER location listener. When the request fails, the
     * switch, the flag and the listener must all stay as they were.
     */
    @Test
    public void availabilitySwitchStoresTheFlagStartsOrStopsTrackingAndRevertsOnFailure() throws Exception {
        signedInProvider("70000007");
        FragmentSettingsBinding tab = settingsTab();
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(tab.available.isChecked());

        tab.available.performClick();
        waitFor("unavailable", () -> "0".equals(storedAvailability()));
        assertFalse(tab.available.isChecked());
        assertEquals(0, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        tab.available.performClick();
        waitFor("available", () -> "1".equals(storedAvailability()));
        assertTrue(tab.available.isChecked());
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        backend.reset(); // the session is gone: the next change fails
        tab.available.performClick();
        // With the session gone, Store finds no user for the token and answers 401. So the only
        // thing to wait for is the request ending; the checks after it show that nothing changed.
        waitFor("the request to end", () -> !main.getProgressDialog().isShowing());
        assertTrue(tab.available.isChecked());
        assertEquals("1", storedAvailability());
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
    }

    /**
     * For a client the status, data and education rows are hidden. For a provider they are shown,
     * together with the provider's name and the availability read from the user record.
     */
    @Test
    public void clientsHaveNoProviderRowsAndProvidersSeeTheirAvailability() throws Exception {
        signedIn("CLIENT", "70000008");
        FragmentSettingsBinding client = settingsTab();
        for (View row : new View[]{client.status, client.data, client.education})
            assertEquals(View.GONE, row.getVisibility());

        signedInProvider("70000009", "name", "provider 70000009");
        // The backend flag is changed directly and the user is fetched again for signIn, so the
        // tab is built from a record that carries isAvailable "0" instead of Store's default "1".
        backend.setUserField("70000009", "isAvailable", "0");
        signIn(api().getUserData().execute().body().getData());
        FragmentSettingsBinding provider = settingsTab();
        for (View row : new View[]{provider.status, provider.data, provider.education})
            assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("provider 70000009", provider.name.getText().toString());
        assertFalse(provider.available.isChecked());
    }

    /**
     * Terms and policy each open a SettingsActivity with their own title; its WebView loads the
     * link taken from Remote Config under the matching key.
     */
    @Test
    public void termsAndPolicyPagesLoadTheirRemoteLinks() throws Exception {
        signedIn("CLIENT", "70000010");
        FragmentSettingsBinding tab = settingsTab();
        tab.terms.performClick();
        SettingsActivity terms = launch(SettingsActivity.class, nextStarted());
        assertEquals(terms.getString(R.string.term_and_conditions), terms.getRootView().title.getText().toString());
        assertEquals(config("terms_link"), shadowOf(webView(terms)).getLastLoadedUrl());

        tab.policy.performClick();
        SettingsActivity policy = launch(SettingsActivity.class, nextStarted());
        assertEquals(policy.getString(R.string.usage_policy), policy.getRootView().title.getText().toString());
        assertEquals(config("policy_link"), shadowOf(webView(policy)).getLastLoadedUrl());
    }

    /**
     * The about dialog shows the about_us text. Its confirm button opens AboutUs_url in a VIEW
     * intent and closes the dialog.
     */
    @Test
    public void aboutShowsTheTextAndMoreOpensTheAboutPage() throws Exception {
        signedIn("CLIENT", "70000011");
        settingsTab().about.performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(main.getString(R.string.about_us), text(dialog, R.id.message));
        dialog.findViewById(R.id.confirm).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(config("AboutUs_url"), link.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Rate opens GooglePlay_url in a VIEW intent. Invite wraps a SEND intent in a chooser. The
     * expected share text joins, with single spaces, the "CLIENT 70000012" prefix used in this
     * test, the invite_friend string and the same store URL.
     */
    @Test
    public void rateOpensTheStoreAndInviteSharesTheLink() throws Exception {
        signedIn("CLIENT", "70000012");
        FragmentSettingsBinding tab = settingsTab();
        tab.rate.performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(config("GooglePlay_url"), store.getDataString());

        tab.invite.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as its EXTRA_INTENT, so the text is checked
        // on that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("CLIENT 70000012 " + main.getString(R.string.invite_friend) + " " + config("GooglePlay_url"),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void myServicesPageShowsItsRows() throws Exception {
        signedIn("CLIENT", "70000013");
        Fragment services = page(MyServicesFragment.page);
        assertEquals(settingsPage.getString(R.string.my_service), settingsPage.getRootView().title.getText().toString());
        RecyclerView rows = services.requireView().findViewById(R.id.service);
        // The adapter reports all nine items before layout. Rows only exist as child views after a
        // layout pass, which is why their appearance is polled separately.
        assertEquals(9, rows.getAdapter().getItemCount());
        waitFor("the rows", () -> rows.getChildCount() > 0);
    }

    @Test
    public void pointsPageShowsBalancePointsAndExchange() throws Exception {
        signedIn("CLIENT", "70000014");
        Fragment points = page(PointFragment.page);
        assertEquals(settingsPage.getString(R.string.my_point), settingsPage.getRootView().title.getText().toString());
        for (int id : new int[]{R.id.points, R.id.balance, R.id.exchange})
            assertTrue(points.requireView().findViewById(id).isShown());
    }

    // ---------------------------------------------------------------- helpers

    /** Main as after login, then the Settings tab of the bottom bar. */
    private FragmentSettingsBinding settingsTab() {
        // Launches a fresh MainActivity on each call and replaces main, so earlier bindings keep
        // pointing at the older activity.
        main = launch(MainActivity.class, new Intent());
        return tab(main, R.id.navigation_settings, SettingsFragment.class).getRootView();
    }

    /** SettingsActivity on a page, as the app opens it. */
    private Fragment page(int number) {
        // The "page" extra selects the fragment to show; callers pass that fragment's page
        // constant, as the app does when it opens the activity.
        settingsPage = launch(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("page", number));
        return settingsPage.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The financial page's list, once its first page (ten rows) is shown. */
    private RecyclerView firstFinancialPage() {
        RecyclerView list = page(FinancialFragment.page).requireView().findViewById(R.id.recycle_view);
        // An item count of 10 alone does not mean rows are laid out. Without child views, scrollBy
        // would have nothing to scroll and would not reach the end.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        return list;
    }

    private static android.webkit.WebView webView(SettingsActivity page) {
        return page.findViewById(R.id.webview);
    }

    private static String storedAvailability() {
        // The flag comes as the string "0" or "1" from the user record that stored() returns, not
        // from the backend.
        return stored().getUser().getIsAvailable();
    }

    /**
     * Tests compare against the live Remote Config value, not a fixed URL, so they keep passing
     * whatever the config holds.
     */
    private static String config(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
