/*
 * Robolectric tests of two paths. A provider without a subscription ends at a warning dialog,
 * whether signing in or sending an offer, and the dialog's confirm button starts a WhatsApp
 * intent. A paid provider's screens keep working while every app-open ad request fails.
 * assertWarningOpensWhatsApp checks the dialog's title, message and link. adFailures counts the
 * failed ad requests from the log lines tagged AppOpenAdManager. offerForm waits until the order
 * screen holds a resumed ApplicationFragment and its progress dialog is closed.
 */
package com.bellanix.medi2home.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.feature.order.fragments.application.ApplicationFragment;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Order;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The subscription-ended warning and ads that never fill. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionAdsTest extends JobTest {

    @Test
    public void anUnsubscribedProviderLogsInToTheWarningWhoseButtonOpensWhatsApp() throws Exception {
        // The login form below types this same number, so the sign-in reaches the provider account
        // made here.
        signedInProvider("+96170000201");
        signIn(new Account());
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.getRootView().phoneNumber.setText("+96170000201");
        login.getRootView().password.setText("password1");
        login.getRootView().login.performClick();

        // Login does not show the warning itself: it starts MainActivity with page 206 in the
        // intent, and the dialog appears only once that intent is launched.
        Intent main = opens(MainActivity.class);
        assertEquals(206, main.getIntExtra("page", 0));
        launch(MainActivity.class, main);
        assertWarningOpensWhatsApp();
    }

    @Test
    public void anOfferFromAnUnsubscribedProviderGets206AndTheWarning() throws Exception {
        long order = order(signedIn("CLIENT", "+96170000202"), "Hamra");
        signedInProvider("+96170000203");
        OrderActivity screen = launch(OrderActivity.class, new Intent().putExtra("order_id", order));
        ApplicationFragment offer = offerForm(screen);
        offer.getRootView().details.setText("I can come at five");
        offer.getRootView().price.setText("20");
        offer.getRootView().send.performClick();

        // The offer is refused, so the test waits for the dialog rather than for a reloaded form.
        waitFor("the warning", () -> successDialogShown());
        assertWarningOpensWhatsApp();
        // After the refusal no progress dialog stays open, and the order fetched back from the API
        // has no offer from this provider.
        assertFalse(screen.getProgressDialog().isShowing());
        Order stored = api().getOrderDetails(order).execute().body().getData().getItem();
        assertTrue(stored.getMyOffer().isEmpty());
    }

    @Test
    public void withNoFillTheAppOpenAdIsAskedOnEachReturnAndTheOfferScreenGoesOn() throws Exception {
        long order = order(signedIn("CLIENT", "+96170000204"), "Hamra");
        signIn(paidProvider("+96170000205"));
        grantLocation();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // one manager per application made in this process (Robolectric makes one per test) observes it
        waitFor("the first ad request", () -> adFailures() > 0);
        // The number of failures logged by the first start is the baseline for one start.
        long onStart = adFailures();
        assertTrue(main.get().getRootView().appBarMain.adView.isShown());
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.start().resume();
        // Each return is expected to repeat the first start's requests exactly, so the count
        // doubles: for example 1 after the first start and 2 after the return. Any other count
        // fails the wait.
        waitFor("the ad request on return", () -> adFailures() == 2 * onStart);
        // A failed ad neither finishes the screen nor starts another one.
        assertFalse(main.get().isFinishing());
        assertNull(app().getNextStartedActivity());
        main.pause().stop().destroy();

        OrderActivity screen = launch(OrderActivity.class, new Intent().putExtra("order_id", order));
        ApplicationFragment offer = offerForm(screen);
        // The order screen shows its own banner ad view, which also never fills.
        assertTrue(screen.getRootView().adView.isShown());
        offer.getRootView().details.setText("I can come at five");
        offer.getRootView().price.setText("20");
        offer.getRootView().send.performClick();
        // Sending reloads the order, which puts a new ApplicationFragment in the container. A
        // different instance means the offer went through, and the new form's button then reads
        // Edit.
        waitFor("the offer", () -> offerForm(screen) != offer);
        assertEquals(screen.getString(R.string.edit), offerForm(screen).getRootView().send.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private static void assertWarningOpensWhatsApp() {
        // The dialog checked is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.warning), text(dialog, R.id.title));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscribe_end), text(dialog, R.id.message));
        dialog.findViewById(R.id.confirm).performClick();
        Intent whatsApp = nextStarted();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The link is wa.me followed by the number from remote config, with the URI-encoded
        // subscribe_in_app text as its text parameter.
        assertEquals("https://wa.me/" + FirebaseRemoteConfig.getInstance().getString("subscription_phone") + "?text="
                + Uri.encode(RuntimeEnvironment.getApplication().getString(R.string.subscribe_in_app)), whatsApp.getDataString());
        // Pressing confirm also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    private static long adFailures() {
        // Only messages that begin with "app open ad failure" are counted, so other log lines
        // under the tag do not change the count.
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().filter(l -> l.msg.startsWith("app open ad failure")).count();
    }

    /** The offer form of a pending order, once the order has loaded (a new one after each reload). */
    private static ApplicationFragment offerForm(OrderActivity screen) {
        // A one-element array lets the lambda store the last fragment it found, because a lambda
        // cannot assign a local variable.
        Fragment[] form = new Fragment[1];
        // All three conditions must hold together: the container holds the form, the form is
        // resumed, and no load is in progress. Otherwise the test could get a form that is about
        // to be replaced.
        waitFor("the offer form", () -> (form[0] = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                instanceof ApplicationFragment && form[0].isResumed() && !screen.getProgressDialog().isShowing());
        return (ApplicationFragment) form[0];
    }
}
