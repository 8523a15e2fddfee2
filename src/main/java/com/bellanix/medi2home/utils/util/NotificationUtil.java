/*
 * Builds and posts notifications on the "orderChannel" channel. The Map overload carries a data
 * payload into its tap action as described on it; the three-argument overload posts a plain title
 * and message whose tap always opens MainActivity with no extras. On Android O and later each call
 * creates the channel again before posting; earlier versions rely on the builder alone.
 */
package com.bellanix.medi2home.utils.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Objects;

public class NotificationUtil {


    /**
     * Posts a notification. Only non-chat payloads get a tap action, which opens MainActivity with
     * the data attached as JSON.
     */
    public void sendNotification(Context context, String packageName, @NonNull Map<String, String> data, String message, String name) {
        // Both overloads use this ID, so they share one channel and its user settings.
        String channelID = "orderChannel";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(name)
                .setContentText(message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setTicker(message)
                .setSound(alarmSound);
        // Objects.equals handles a missing notification_type: null isn't "chat", so such payloads
        // still get a tap action.
        if (!Objects.equals(data.get("notification_type"), "chat")) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // Sent as one JSON string, such as {"notification_type":"order","id":"5"}, not as
            // separate extras; MainActivity parses it with Gson. Each notification gets its own
            // request code, so its tap keeps its own data.
            intent.putExtra("data", new Gson().toJson(data));
            // Masking with 0xfffffff keeps the low 28 bits of the clock, so the result is a
            // non-negative int; FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
            // later.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, (int) (System.currentTimeMillis() & 0xfffffff), new Intent[]{intent}, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;
            try {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Creating a channel whose ID already exists doesn't change its importance, so
                // HIGH only applies the first time, though the channel's visible name is updated
                // to name.
                notificationChannel = new NotificationChannel(channelID, name, importance);
                notificationChannel.setLightColor(Color.GREEN);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(channelID);
            } catch (Exception e) {
                // A failure in channel setup is printed and the notification is still posted.
                e.printStackTrace();
            }
        }
        // Computed again from the clock, so it may differ from the request code above; two
        // notifications posted in the same millisecond get the same ID and the second replaces the
        // first.
        int NOTIFICATION_ID = (int) (System.currentTimeMillis() & 0xfffffff);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Unlike the Map overload, it uses ic_logo as the icon, sets no large icon or ticker, and uses
     * priority HIGH instead of MAX.
     */
    public void sendNotification(Context context, String title, String message) {
        String CHANNEL_ID = "orderChannel";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_logo)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(alarmSound)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;
            try {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                notificationChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                notificationChannel.setLightColor(Color.GREEN);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(CHANNEL_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shared by the request code and the notification ID; for example, 0x18F2A3B4C5D &
        // 0xFFFFFFF gives 0xA3B4C5D.
        int uniqueID = (int) (System.currentTimeMillis() & 0xfffffff);
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Notification notification = builder.build();
        // Set on the built Notification rather than the builder; the intent carries no extras, so
        // MainActivity gets no payload.
        notification.contentIntent = PendingIntent.getActivity(context, uniqueID, intent, PendingIntent.FLAG_IMMUTABLE);
        notificationManager.notify(uniqueID, notification);
    }

}
