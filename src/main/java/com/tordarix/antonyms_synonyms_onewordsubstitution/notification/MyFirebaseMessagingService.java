/*
 * Receives Firebase Cloud Messaging pushes and turns each one that carries a notification payload
 * into a system notification that opens Main_Activity. onMessageReceived builds the shown text
 * from the data fields dataa through dataa5 and hands it to sendNotification. sendNotification
 * posts it under a rotating id kept in preferences through PreferenceConnector. That stored
 * NOTIFICATION_ID is the only state shared across messages; it is read before each post and
 * written after it. Messages without a notification payload are only logged.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.Main_Activity;
import com.tordarix.antonyms_synonyms_onewordsubstitution.preference.PreferenceConnector;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Used both for the channel on Android 8.0 and up and on the builder, so the two must match
     * for notifications to show there.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "111111";


    @Override
    public void onNewToken(String token) {
        // Only the fact of the refresh is logged, not the token value.
        Log.e(TAG, "Refreshed token received");
        sendRegistrationToServer(token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // The data map gives null for an absent key, so pushType may be null here.
            String pushType = remoteMessage.getData().get("PushType");
            String notificationTitle = remoteMessage.getNotification().getTitle();

            Log.e(TAG, "Notification PushType---" + pushType);

            // The joined data fields in the try block replace this body value, so the shown text
            // comes from the body only if that join throws.
            String messageNew = remoteMessage.getNotification().getBody();
            // A missing key gives an empty text.
            String dataa = Objects.toString(remoteMessage.getData().get("dataa"), "");
            String dataa1 = Objects.toString(remoteMessage.getData().get("dataa1"), "");
            String dataa2 = Objects.toString(remoteMessage.getData().get("dataa2"), "");
            String dataa3 = Objects.toString(remoteMessage.getData().get("dataa3"), "");
            String dataa4 = Objects.toString(remoteMessage.getData().get("dataa4"), "");
            String dataa5 = Objects.toString(remoteMessage.getData().get("dataa5"), "");

            // The shown text is built from the data fields, with missing ones removed.
            try {
                messageNew = dataa + " " + dataa1 + " " + dataa2 + " " + dataa3 + " " + dataa4 + " " + dataa5;
                // Example: if dataa is "Word" and the other five are absent, the join gives "Word"
                // with trailing spaces, and trim gives "Word". If all six are absent, the text
                // becomes empty.
                messageNew = messageNew.trim();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            sendNotification(messageNew, notificationTitle, pushType);
        }
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String refreshedToken) {
    }

    private void sendRegistrationToServer(String refreshedToken, String first, String second) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message FCM message body received.
     */

    private void sendNotification(String message, String title, String pushType) {
        // Reads the last stored id, or 0 when none is saved. Values of 100 or more wrap to 0, so
        // ids cycle through 0 to 99, and the hundred-and-first notification replaces the first.
        int notificationId = PreferenceConnector.readInteger(this, "NOTIFICATION_ID", 0);
        if (notificationId >= 100) {
            notificationId = 0;
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String appName = getString(R.string.app_name);

        Intent intent;
        intent = new Intent(MyFirebaseMessagingService.this, Main_Activity.class);
        // The activity receives the same text twice, under the keys dataa and Message.
        intent.putExtra("dataa", message);

        // A service has no activity task of its own, so starting an activity from here needs a new
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Message",message);



        // The notification id doubles as the request code. Each pending intent within the 100-id
        // cycle therefore stays distinct, and FLAG_UPDATE_CURRENT replaces only the extras of the
        // one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // BigTextStyle lets a long message expand past the single line of setContentText.
        // Auto-cancel removes the notification once it is tapped. The icon call also sets the
        // large icon on this builder.
        notificationBuilder
                .setSmallIcon(getNotificationIcon(notificationBuilder))
                .setVibrate(new long[]{1, 1, 1})
                .setContentTitle(appName)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);


        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is built on every post, and the builder's channel id is set to match it.
            // On Android 8.0 and up, a notification needs a channel to be shown.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    appName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Below Android 8.0, the builder's own sound and vibration settings apply, since no
        // channel is used.
        notificationManager.notify(notificationId, notificationBuilder.build());


        // Example: a stored 99 posts as 99 and saves 100; the next call reads 100, wraps it to 0,
        // posts as 0 and saves 1.
        notificationId++;
        PreferenceConnector.writeInteger(this, "NOTIFICATION_ID", notificationId);
    }

    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        // Sets the large icon on the passed builder as a side effect and returns only the small
        // icon resource, so it must receive the same builder that is being built.
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.noti);
        notificationBuilder.setLargeIcon(bmp);
        return R.drawable.noti_small;
    }
}
