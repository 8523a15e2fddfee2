package com.bellanix.medi2home.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.AppSharedPreferences;

import java.util.Locale;

/**
 * Applies and stores the app language. The codes are "en", "ar" and "fr".
 */
public class AppLanguageUtil {
    private static AppLanguageUtil instance;

    private AppLanguageUtil() {
    }

    public static synchronized AppLanguageUtil getInstance() {
        if (instance == null)
            instance = new AppLanguageUtil();
        return instance;
    }

    /**
     * Applies the language to the context's and the application's resources (texts and layout
     * direction) and stores it. Screens created earlier keep their texts until they are
     * recreated. Null or empty means "en".
     */
    public void setAppLanguage(Context context, String lang) {
        if (lang == null || lang.isEmpty())
            lang = "en";
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context application = context.getApplicationContext();
        if (application != null && application.getResources() != context.getResources())
            updateResources(application.getResources(), locale);

        AppController.getInstance().getSharedPreferences().setAppLanguage(lang);
    }

    /**
     * On the first run picks the device language when the app has it (ar or fr), else "en",
     * applies and stores it, and marks the first run as done.
     */
    public void setAppFirstRunLng() {
        AppController application = AppController.getInstance();
        AppSharedPreferences preferences = application.getSharedPreferences();
        if (!preferences.isFirstRun())
            return;
        Locale locale = deviceLocale();
        String device = locale != null ? locale.getLanguage() : "";
        String lang = device.equals("ar") || device.equals("fr") ? device : "en";
        setAppLanguage(application, lang);
        preferences.setFirstRun();
    }

    /**
     * The system's locale. Locale.getDefault is not used: setAppLanguage has changed it already.
     */
    private Locale deviceLocale() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return configuration.getLocales().get(0);
        return configuration.locale;
    }

    @SuppressWarnings("deprecation")
    private void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
