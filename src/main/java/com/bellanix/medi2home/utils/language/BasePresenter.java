package com.bellanix.medi2home.utils.language;

import android.content.Context;

import com.bellanix.medi2home.services.api.ApiInterface;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.AppSharedPreferences;

/**
 * Base of every presenter: the screen's context, the API and the preferences.
 */
public abstract class BasePresenter {
    private final Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Read from AppController on every call, since it replaces the client after the
     * remote-config fetch.
     */
    public ApiInterface getApi() {
        return AppController.getInstance().getApi();
    }

    public AppSharedPreferences getSharedPreferences() {
        return AppController.getInstance().getSharedPreferences();
    }

    /**
     * Moves on to the given page code of the screen.
     */
    public abstract void navigate(int page);
}
