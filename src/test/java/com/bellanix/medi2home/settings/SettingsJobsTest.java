package com.bellanix.medi2home.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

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
import com.bellanix.medi2home.feature.settings.ui.suggestion.SuggestionFragment;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.HealthStatus;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.location.tracking.GPSTracking;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** J36, J39–J45, D2, D3: the Settings tab and the SettingsActivity pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobTest {

    /** The tracker is process-wide: each test starts and ends without one, as a fresh process would. */
    @Before
    @After
    public void noTracker() {
        GPSTracking.getInstance(RuntimeEnvironment.getApplication(), null).removeMyUpdates();
    }
    private MainActivity main;
    private SettingsActivity settingsPage;

    @Test
    public void languageIsStoredAndTheScreenRestartsInArabicRightToLeft() throws Exception {
        signedIn("CLIENT", "70000001");
        FragmentSettingsBinding tab = settingsTab();
        tab.language.performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        dialog.findViewById(R.id.arabic).performClick();
        dialog.findViewById(R.id.confirm).performClick();

        assertEquals("ar", AppController.getInstance().getSharedPreferences().getAppLanguage());
        Intent restart = nextStarted();
        assertTrue(main.isFinishing());
        MainActivity again = launch(MainActivity.class, restart);
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.getResources().getConfiguration().getLayoutDirection());
        assertEquals("الرئيسية", again.getRootView().appBarMain.mainTitle.getText().toString());
    }

    @Test
    public void healthStatusIsReadIntoTheFormAndSavedBack() throws Exception {
        signedIn("CLIENT", "70000002");
        HashMap<String, String> saved = new HashMap<>();
        saved.put("height", "170");
        saved.put("weight", "70");
        saved.put("blood_type", "A+");
        saved.put("operations", "none");
        saved.put("health_status", "0");
        saved.put("health_problame", "asthma");
        AppController.getInstance().getApi().updateHealthStatus(saved).execute();

        settingsTab().healthStatus.performClick();
        SettingsActivity page = launch(SettingsActivity.class, nextStarted());
        HealthStatusFragment health = (HealthStatusFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor("the saved record", () -> health.getRootView().tallness.getText().toString().equals("170"));
        assertEquals("70", health.getRootView().weight.getText().toString());
        assertEquals("asthma", health.getRootView().healthProblem.getText().toString());
        assertEquals(1, health.getRootView().healthStatus.getSelectedItemPosition());
        assertEquals(1, health.getRootView().bloodGroup.getSelectedItemPosition());

        health.getRootView().weight.setText("72");
        health.getRootView().healthStatus.setSelection(0);
        health.getRootView().confirm.performClick();
        waitFor("the page to close", page::isFinishing);
        HealthStatus stored = AppController.getInstance().getApi().getHealthStatus().execute().body().getData();
        assertEquals("72", stored.getWeight());
        assertEquals("1", stored.getHealth_status());
        assertEquals("", stored.getHealth_problame());
    }

    @Test
    public void healthStatusNeedsHeightThenWeight() throws Exception {
        signedIn("CLIENT", "70000003");
        HealthStatusFragment health = (HealthStatusFragment) page(680);
        waitFor("the record", () -> !settingsPage.getProgressDialog().isShowing());
        health.getRootView().weight.setText("70");
        health.getRootView().confirm.performClick();
        assertEquals(settingsPage.getString(R.string.field_required), health.getRootView().tallness.getError());

        health.getRootView().tallness.setText("170");
        health.getRootView().weight.setText(" ");
        health.getRootView().confirm.performClick();
        assertEquals(settingsPage.getString(R.string.field_required), health.getRootView().weight.getError());
        assertFalse(settingsPage.getProgressDialog().isShowing());
        assertNull(AppController.getInstance().getApi().getHealthStatus().execute().body().getData().getHeight());
    }

    @Test
    public void financialRecordsListTheProvidersSubscription() throws Exception {
        provider("70000004");
        settingsTab().data.performClick();
        SettingsActivity page = launch(SettingsActivity.class, nextStarted());
        FinancialFragment financial = (FinancialFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = financial.getRootView().pagination.recycleView;
        waitFor("a row", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals(page.getString(R.string.subscribe) + " trial", text(row, R.id.name));
        assertEquals("0USD", text(row, R.id.price));
        assertTrue(text(row, R.id.from_date).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(text(row, R.id.to_date).matches("\\d{4}-\\d{2}-\\d{2}"));
    }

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
    }

    @Test
    public void suggestionNeedsThreeCharactersInEachFieldInOrder() throws Exception {
        signedIn("CLIENT", "70000006");
        SuggestionFragment suggestion = (SuggestionFragment) page(630);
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

    @Test
    public void availabilitySwitchStoresTheFlagStartsOrStopsTrackingAndRevertsOnFailure() throws Exception {
        provider("70000007");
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
        waitFor("the request to end", () -> !main.getProgressDialog().isShowing());
        assertTrue(tab.available.isChecked());
        assertEquals("1", storedAvailability());
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
    }

    @Test
    public void clientsHaveNoProviderRowsAndProvidersSeeTheirAvailability() throws Exception {
        signedIn("CLIENT", "70000008");
        FragmentSettingsBinding client = settingsTab();
        for (View row : new View[]{client.status, client.data, client.education})
            assertEquals(View.GONE, row.getVisibility());

        provider("70000009");
        backend.setUserField("70000009", "isAvailable", "0");
        Account account = AppController.getInstance().getApi().getUserData().execute().body().getData();
        AppController.getInstance().getSharedPreferences().setAccount(account);
        FragmentSettingsBinding provider = settingsTab();
        for (View row : new View[]{provider.status, provider.data, provider.education})
            assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("provider 70000009", provider.name.getText().toString());
        assertFalse(provider.available.isChecked());
    }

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
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("CLIENT 70000012 " + main.getString(R.string.invite_friend) + " " + config("GooglePlay_url"),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void myServicesPageShowsItsRows() throws Exception {
        signedIn("CLIENT", "70000013");
        Fragment services = page(620);
        assertEquals(settingsPage.getString(R.string.my_service), settingsPage.getRootView().title.getText().toString());
        RecyclerView rows = services.requireView().findViewById(R.id.service);
        assertEquals(9, rows.getAdapter().getItemCount());
        waitFor("the rows", () -> rows.getChildCount() > 0);
    }

    @Test
    public void pointsPageShowsBalancePointsAndExchange() throws Exception {
        signedIn("CLIENT", "70000014");
        Fragment points = page(670);
        assertEquals(settingsPage.getString(R.string.my_point), settingsPage.getRootView().title.getText().toString());
        for (int id : new int[]{R.id.points, R.id.balance, R.id.exchange})
            assertTrue(points.requireView().findViewById(id).isShown());
    }

    // ---------------------------------------------------------------- helpers

    /** Main as after login, then the Settings tab of the bottom bar. */
    private FragmentSettingsBinding settingsTab() {
        main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.navigation_settings).performClick();
        Fragment[] tab = new Fragment[1];
        waitFor("the settings tab", () -> (tab[0] = main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager()
                .getPrimaryNavigationFragment()) instanceof SettingsFragment && tab[0].isResumed());
        return ((SettingsFragment) tab[0]).getRootView();
    }

    /** SettingsActivity on a page, as the app opens it. */
    private Fragment page(int number) {
        settingsPage = launch(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("page", number));
        return settingsPage.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static android.webkit.WebView webView(SettingsActivity page) {
        return page.findViewById(R.id.webview);
    }

    private static String storedAvailability() {
        return AppController.getInstance().getSharedPreferences().getAccount().getUser().getIsAvailable();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String config(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /** A provider as sign-up (J8) leaves one: photo, certificate, education lists, stored account. */
    private static Account provider(String phone) throws Exception {
        String[] kv = {"name", "provider " + phone, "email", phone + "@mail.test", "phone", phone, "birth", "1990-1-2",
                "password", "password1", "password_confirmation", "password1", "isActive", "1", "user_type", "PROVIDER",
                "address", "Main street", "health_status", "1", "gender", "1", "profile_img", "uploads/profile.png",
                "certificate_img", "uploads/certificate.png", "specialization_id", "2", "academy_id", "3", "university_id", "4"};
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            params.put(kv[i], kv[i + 1]);
        Account account = AppController.getInstance().getApi().signUp(params).execute().body().getData();
        AppController.getInstance().getSharedPreferences().setAccount(account);
        // location allowed, so Main's tracking (J30) starts without asking
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return account;
    }
}
