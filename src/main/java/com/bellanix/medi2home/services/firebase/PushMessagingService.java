package com.bellanix.medi2home.services.firebase;

import androidx.annotation.NonNull;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.utils.util.NotificationUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Push receiver: posts each message as a local notification and hands its data to the
 * FirebaseMessagingPresenter listeners.
 */
public class PushMessagingService extends FirebaseMessagingService {

    /**
     * The data's "title" and "body" keys become the notification's title and text. A message with
     * neither posts nothing, but still reaches the listeners.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String body = data.get("body");
        if (title != null || body != null)
            new NotificationUtil().sendNotification(this, getPackageName(), data, body,
                    title != null ? title : getString(R.string.app_name));
        FirebaseMessagingPresenter.getInstance().notifyListeners(data);
    }
}
