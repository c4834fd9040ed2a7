/*
 * Drives the app's push and broadcast notification paths under Robolectric and checks what ends up
 * in the shadow NotificationManager. Push messages are built as Firebase RemoteMessage bundles and
 * handed directly to a newly created MyFirebaseMessagingService. Broadcasts go through the app
 * context. Each test reads notifications back by id, so the ids the app assigns (starting at 0,
 * counting up and wrapping after 99) are part of what is checked.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.Main_Activity;
import com.tordarix.antonyms_synonyms_onewordsubstitution.notification.MyFirebaseMessagingService;
import com.tordarix.antonyms_synonyms_onewordsubstitution.preference.PreferenceConnector;
import com.tordarix.antonyms_synonyms_onewordsubstitution.receiver.GenerateNotificationReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * The application Robolectric builds for each test; the manager below comes from it, so its
     * shadow records every notification the app posts, keyed by id.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void startFirebaseAsTheManifestDoes() {
        // Firebase has to be set up before push creates the messaging service, so this runs before
        // each test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    /**
     * Takes key-value pairs, and an odd count throws at data[i + 1]. Pairs are written after the
     * defaults, so a pair like gcm.n.body with null replaces the default body with null.
     */
    private static void push(String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Daily word");
        bundle.putString("gcm.n.body", "body");
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        // Each call builds a new service instance and calls onMessageReceived on it directly,
        // without any delivery through Firebase.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
    }

    private static String text(Notification notification) {
        // Throws NullPointerException if the notification carries no text extra.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void pushPostsTheJoinedTextThatOpensTheHomeDialog() {
        push("dataa", "Word", "dataa1", "of the day");

        Notification notification = shadowOf(manager).getNotification(0);
        // The posted title is the app name, not the Daily word title sent in the push.
        assertEquals(context.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The two data values are joined with one space: Word plus of the day gives Word of the
        // day.
        assertEquals("Word of the day", text(notification));

        assertTrue(notification.contentIntent.isImmutable());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Main_Activity.class.getName(), opened.getComponent().getClassName());
        // Launching with the saved intent and then draining the main looper lets the activity show
        // its dialog before the test reads it.
        Robolectric.buildActivity(Main_Activity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Word of the day", ((TextView) dialog.findViewById(R.id.notification_text)).getText().toString());

        // Only dataa is set here, so the text is Second with no trailing space, and it is posted
        // at the next id, 1.
        push("dataa", "Second");
        assertEquals("Second", text(shadowOf(manager).getNotification(1)));
    }

    @Test
    public void pushWithoutABodyStillPostsTheDataText() {
        // Even with the body set to null, the notification is still posted and its text comes from
        // the dataa value.
        push("gcm.n.body", null, "dataa", "Word");
        assertEquals("Word", text(shadowOf(manager).getNotification(0)));
    }

    @Test
    public void idsRunFrom0To99AndWrap() {
        // The preference holds the id the next push will use, so this push posts at 99 and the one
        // after it wraps to 0.
        PreferenceConnector.writeInteger(context, "NOTIFICATION_ID", 99);
        push("dataa", "Ninety-nine");
        push("dataa", "Wrapped");
        assertEquals("Ninety-nine", text(shadowOf(manager).getNotification(99)));
        assertEquals("Wrapped", text(shadowOf(manager).getNotification(0)));
    }

    @Test
    public void broadcastOfTheActionPostsItsMessage() {
        // setPackage makes the broadcast explicit to this app, and idling the main looper delivers
        // it.
        context.sendBroadcast(new Intent(AppConstants.BROADCAST_NOTIFICATION_ACTION)
                .setPackage(context.getPackageName()).putExtra("Message", "Revise"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Revise", text(notification));
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertTrue(notification.contentIntent.isImmutable());

        // Called directly with a different action, the receiver shows the toast and posts nothing,
        // so the count stays at 1 and id 1 is empty.
        new GenerateNotificationReceiver().onReceive(context, new Intent("another.ACTION").putExtra("Message", "No"));
        assertEquals("Intent Detected.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(manager).size());
        assertNull(shadowOf(manager).getNotification(1));
    }
}
