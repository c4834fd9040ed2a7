/*
 * Turns a broadcast carrying a word into a high-importance notification that opens Main_Activity
 * with that word. onReceive shows a toast, checks the action and passes the "Message" extra to
 * displayNotification. displayNotification builds the notification, makes sure its channel exists
 * on Android 8.0 and up, and posts it. A counter kept in preferences under "NOTIFICATION_ID" gives
 * each notification its id.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.Main_Activity;
import com.tordarix.antonyms_synonyms_onewordsubstitution.notification.MyFirebaseMessagingService;
import com.tordarix.antonyms_synonyms_onewordsubstitution.preference.PreferenceConnector;

public class GenerateNotificationReceiver extends BroadcastReceiver {

    private void displayNotification(String newWord, Context context) {

        // The id is also the PendingIntent request code, so notifications with different ids keep
        // separate pending intents, each with its own "Message" extra, instead of
        // FLAG_UPDATE_CURRENT replacing one shared extra.
        int notificationId = PreferenceConnector.readInteger(context, "NOTIFICATION_ID", 0);

        // Ids cycle through 0 to 99: a stored 99 is used and 100 is written back, and the next
        // read of 100 resets to 0, replacing notification 0 if it is still shown.
        if (notificationId >= 100) {
            notificationId = 0;
        }
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String mTitle = context.getString(R.string.app_name);
        Intent intent;
        PendingIntent pIntent;

        intent = new Intent(context, Main_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Message", newWord);

        pIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, MyFirebaseMessagingService.NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(getNotificationIcon(mBuilder, context)).setVibrate(new long[]{1, 1, 1}).setContentTitle(mTitle)
                .setContentText(newWord).setWhen(System.currentTimeMillis()).setSound(alarmSound).setContentIntent(pIntent).setStyle(
                new NotificationCompat.BigTextStyle().bigText(newWord)).setAutoCancel(true);

        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and up, a notification needs a channel to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset settings the user changed, so
            // this runs on every notification.
            nManager.createNotificationChannel(new NotificationChannel(MyFirebaseMessagingService.NOTIFICATION_CHANNEL_ID, mTitle, NotificationManager.IMPORTANCE_HIGH));
        }
        nManager.notify(notificationId, mBuilder.build());
        // Stores the id the next call will use.
        PreferenceConnector.writeInteger(context, "NOTIFICATION_ID", notificationId + 1);
    }

    /**
     * Sets the large icon on the builder as a side effect and returns the small icon resource.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder, Context context) {
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.noti));
        return R.drawable.noti_small;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"Intent Detected.",Toast.LENGTH_LONG).show();
        // Any other action shows only the toast.
        if(intent.getAction().equals(AppConstants.BROADCAST_NOTIFICATION_ACTION)) {
            String message = intent.getExtras().getString("Message");
            displayNotification(message, context);
        }
    }
}
