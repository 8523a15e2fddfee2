package com.bellanix.medi2home.services.api;

import android.os.Handler;
import android.os.Looper;

import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.AppSharedPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface. The base URL is url, which remote config sets; until
 * then it holds the stored remote-config URL.
 */
public class ApiClient {
    /**
     * Read by callers as the API base, with or without a trailing "/". Null only until the
     * preferences exist; getRetrofit fills it then.
     */
    public static String url;

    static {
        if (AppController.getInstance() != null && AppController.getInstance().getSharedPreferences() != null)
            url = AppController.getInstance().getSharedPreferences().getRemoteConfig().getUrl();
    }

    /**
     * A new client on every call, so a changed url or account is picked up by rebuilding. Each
     * request carries the stored account's token when there is one.
     */
    public static Retrofit getRetrofit() {
        if (url == null || url.isEmpty())
            url = AppController.getInstance().getSharedPreferences().getRemoteConfig().getUrl();
        // Endpoints are relative ("auth/..."), so the base must end in "/" to keep its path.
        String baseUrl = url.endsWith("/") ? url : url + "/";

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder()
                            .header("Accept", "application/json");
                    String token = getAuthorization();
                    if (token != null)
                        request.header("Authorization", token);
                    return chain.proceed(request.build());
                })
                .build();

        // Callbacks run on the main thread, as Retrofit does by itself only on a device's runtime.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * "type token" from the stored account, read at request time, or null when logged out.
     * Account.getAccessToken joins two nulls into "null null" when no token is stored.
     */
    private static String getAuthorization() {
        AppController controller = AppController.getInstance();
        if (controller == null)
            return null;
        AppSharedPreferences preferences = controller.getSharedPreferences();
        if (preferences == null)
            return null;
        String token = preferences.getAccount().getAccessToken();
        if (token == null || token.endsWith(" null"))
            return null;
        return token;
    }
}
