package com.bellanix.medi2home.utils.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.utils.AppController;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * Small static helpers shared by screens, presenters and APIUtil.
 */
public class ToolUtil {

    public static void showLongToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The dial code of the user's country, e.g. "+961". R.array.DialingCountryCode holds
     * "CODE,ISO" items; the country is the SIM's, else the network's, else the locale's. Only "+"
     * when none of them is in the list.
     */
    public static String getCountryDialCode(Context context) {
        String[] codes = context.getResources().getStringArray(R.array.DialingCountryCode);
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String[] isos = {
                manager != null ? manager.getSimCountryIso() : null,
                manager != null ? manager.getNetworkCountryIso() : null,
                Locale.getDefault().getCountry()
        };
        for (String iso : isos) {
            if (iso == null || iso.trim().isEmpty())
                continue;
            for (String item : codes) {
                String[] parts = item.split(",");
                if (parts.length == 2 && parts[1].trim().equalsIgnoreCase(iso.trim()))
                    return "+" + parts[0].trim();
            }
        }
        return "+";
    }

    /**
     * Formats epoch seconds (not milliseconds) as e.g. "2024-01-02 10:30 AM", with English digits.
     */
    public static String getDate(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).format(new Date(epochSeconds * 1000));
    }

    /**
     * The page view shown at the pager's current item, or null when it is not laid out yet.
     */
    public static View getCurrentViewFromViewPager(ViewPager viewPager) {
        try {
            // ViewPager keeps each page's position in a package-private field of its LayoutParams.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            int current = viewPager.getCurrentItem();
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                if (!(child.getLayoutParams() instanceof ViewPager.LayoutParams))
                    continue;
                ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
                if (!params.isDecor && position.getInt(params) == current)
                    return child;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the active network is connected.
     */
    public static boolean checkTheInternet() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The "message" of a JSON error body. Never null: an unreadable body gives R.string.error.
     */
    public static String showError(Context context, ResponseBody errorBody) {
        try {
            if (errorBody != null) {
                String body = errorBody.string();
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    if (object.has("message") && object.get("message").isJsonPrimitive())
                        return object.get("message").getAsString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getString(R.string.error);
    }

    /**
     * True when every field holds text. Each empty field gets R.string.field_required as its
     * error, so all of them are marked at once.
     */
    public static boolean editTextsFilled(EditText[] editTexts, Context context) {
        boolean filled = true;
        for (EditText editText : editTexts) {
            Editable text = editText.getText();
            if (text == null || text.toString().trim().isEmpty()) {
                editText.setError(context.getString(R.string.field_required));
                filled = false;
            }
        }
        return filled;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null)
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
