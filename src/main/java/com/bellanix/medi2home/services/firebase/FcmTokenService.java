package com.bellanix.medi2home.services.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.utils.AppController;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Started by the splash for a logged-in, active user: fetches the FCM token, sends it to the
 * backend as device_token and stops. A failed token fetch sends nothing.
 */
public class FcmTokenService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GenerateFCMToken fcmToken = new GenerateFCMToken();
        fcmToken.setListener(token -> sendToken(token, () -> stopSelf(startId)));
        fcmToken.generateFCMToken(this);
        return START_NOT_STICKY;
    }

    /**
     * Sends the token through update_info without toasts or dialogs, since no screen may be shown.
     * onDone runs after the response or the failure.
     */
    static void sendToken(String token, Runnable onDone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_token", token);
        AppController.getInstance().getApi().updateUserData(map).enqueue(new Callback<ApiResult<Account>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResult<Account>> call, @NonNull Response<ApiResult<Account>> response) {
                Log.e(FcmTokenService.class.getName() + " : deviceToken", response.toString());
                onDone.run();
            }

            @Override
            public void onFailure(@NonNull Call<ApiResult<Account>> call, @NonNull Throwable t) {
                Log.e(FcmTokenService.class.getName() + " : deviceToken", String.valueOf(t.getLocalizedMessage()));
                onDone.run();
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
