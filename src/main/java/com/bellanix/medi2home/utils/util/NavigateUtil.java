package com.bellanix.medi2home.utils.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.feature.otp.OTPActivity;
import com.google.android.gms.maps.model.LatLng;

/**
 * Screen changes and outside intents. Callers create a fresh instance for each call.
 */
public class NavigateUtil {

    /**
     * Starts the screen. keepCurrent true leaves the current screen in the back stack; false
     * clears the task, so the new screen is the only one left.
     */
    public void activityIntent(Context context, Class<?> cls, boolean keepCurrent) {
        start(context, screenIntent(context, cls, keepCurrent));
    }

    /**
     * As activityIntent, with the int extra "page" for the new screen.
     */
    public void activityIntentWithPage(Context context, Class<?> cls, boolean keepCurrent, int page) {
        start(context, screenIntent(context, cls, keepCurrent).putExtra("page", page));
    }

    /**
     * Opens the order. The id goes in as a long, since OrderActivity reads "order_id" with getLong.
     */
    public void toOrder(Context context, long orderId) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("order_id", orderId);
        start(context, intent);
    }

    /**
     * Only builds the intent; callers launch it for a result ("complete").
     */
    public Intent toOTPCodeIntent(Context context, String phone) {
        return new Intent(context, OTPActivity.class).putExtra("phone", phone);
    }

    public void openLink(Context context, String url) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a WhatsApp chat with the phone and a prefilled text. Any failure, such as WhatsApp
     * missing or a null phone, shows a toast instead.
     */
    public void openWhatsApp(Context context, String phone, String text) {
        try {
            String url = "https://wa.me/" + phone + "?text=" + Uri.encode(text);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            start(context, intent);
        } catch (Exception e) {
            Toast.makeText(context, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Dials at once, so CALL_PHONE must already be granted.
     */
    public void makeCall(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, null));
    }

    /**
     * Shows the position in an outside maps app, with a marker on it.
     */
    public void setLocation(Context context, LatLng latLng) {
        String point = latLng.latitude + "," + latLng.longitude;
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent screenIntent(Context context, Class<?> cls, boolean keepCurrent) {
        Intent intent = new Intent(context, cls);
        if (!keepCurrent)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * A context that is not (or does not wrap) an Activity can only start one in a new task.
     */
    private void start(Context context, Intent intent) {
        if (!isActivity(context))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean isActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return true;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
