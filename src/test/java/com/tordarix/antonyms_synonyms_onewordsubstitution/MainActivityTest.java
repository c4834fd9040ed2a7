/*
 * Robolectric tests of the home screen: its startup state, cards and menu, the back confirmation,
 * the flexible in-app update flow and the notification dialog. Each test starts Main_Activity
 * through an ActivityController and idles the main looper. The update tests swap the activity's
 * private appUpdateManager for the Play Core FakeAppUpdateManager by reflection, register the
 * activity's own install listener on the fake, and call the private checkUpdate again so the flow
 * runs against the fake. Firebase is set up before every test.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.provider.FirebaseInitProvider;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.Chapter_List;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.Main_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startFirebaseAsTheManifestDoes() {
        // Sets up FirebaseInitProvider, so Firebase is initialised before the activity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    private static ActivityController<Main_Activity> start(Intent intent) {
        // setup drives the activity through create, start, resume and visible, and the idle then
        // runs any work posted during those steps.
        ActivityController<Main_Activity> controller = Robolectric.buildActivity(Main_Activity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Main_Activity startFromLauncher() {
        // A launcher intent carries no extras, so no notification dialog is expected.
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
    }

    @Test
    public void startsWithTitleCardsBannerAndToken() throws Exception {
        Main_Activity activity = startFromLauncher();

        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        int[] colors = activity.getResources().getIntArray(R.array.androidcolors);
        for (int id : new int[]{R.id.paryayvachi_card_view, R.id.vilom_card_view, R.id.anekaarthi_card_view, R.id.more_card_view}) {
            int color = ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
            // Checked by membership rather than a fixed color, so any entry of androidcolors
            // passes.
            assertTrue(Arrays.stream(colors).anyMatch(c -> c == color));
        }
        FrameLayout banner = activity.findViewById(R.id.bottomAddView_lout);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // the token request fails here (no Play services) on a background thread, and is logged
        long end = System.currentTimeMillis() + 60000;
        // Polls for up to 60 seconds, sleeping 50 ms and idling the main looper each time so a
        // callback posted there can log. The first line under "FireBase Login" must then be the
        // failure message.
        while (ShadowLog.getLogsForTag("FireBase Login").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Fetching FCM registration token failed", ShadowLog.getLogsForTag("FireBase Login").get(0).msg);
    }

    @Test
    public void quizCardsOpenTheirLetterListsAndTheFourthTheStore() {
        Main_Activity activity = startFromLauncher();
        int[] cards = {R.id.paryayvachi_card_view, R.id.vilom_card_view, R.id.anekaarthi_card_view};
        String[] kinds = {AppConstants.PARYAYVACHI_QUIZ, AppConstants.VILOM_QUIZ, AppConstants.ANEKAARTHI_QUIZ};
        for (int i = 0; i < cards.length; i++) {
            // Each of the three quiz cards starts Chapter_List with its own kind.
            activity.findViewById(cards[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Chapter_List.class.getName(), started.getComponent().getClassName());
            assertEquals(kinds[i], started.getStringExtra(AppConstants.ACTION_FOR));
        }
        // The fourth card opens a market: URI instead of a letter list.
        activity.findViewById(R.id.more_card_view).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }

    @Test
    public void menuAlertsOfflineSharesAndOpensTheStore() {
        Main_Activity activity = startFromLauncher();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is set before the menu clicks. Only the notification item is expected to raise
        // the no-network alert, while share, more apps and update still start their intents.
        shadowOf(manager).setActiveNetworkInfo(null);

        shadowOf(activity).clickMenuItem(R.id.action_notification);
        assertEquals(activity.getString(R.string.no_network),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(activity).clickMenuItem(R.id.action_shareapp);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        shadowOf(activity).clickMenuItem(R.id.action_moreapp);
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        shadowOf(activity).clickMenuItem(R.id.action_check_app_update);
        // The update item opens this package's own details page, the same URI that gotoMarket
        // builds.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        Main_Activity activity = startFromLauncher();

        activity.onBackPressed();
        // The first back press is answered with No, and the activity must keep running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_message), shadowOf(dialog).getMessage().toString());
        // The second back press is answered with Yes, which must finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads a private field of Main_Activity, first setting it when value is non-null. Passing
     * null therefore only reads, and null can never be written through this helper.
     */
    private static Object field(Object owner, String name, Object value) throws Exception {
        Field field = Main_Activity.class.getDeclaredField(name);
        field.setAccessible(true);
        if (value != null) {
            field.set(owner, value);
        }
        return field.get(owner);
    }

    /**
     * Puts the library's fake in place of the created manager and checks for an update again.
     */
    private static FakeAppUpdateManager fakeUpdate(Main_Activity activity) throws Exception {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
        // Replaces the manager the activity created, so the later calls go to the fake.
        field(activity, "appUpdateManager", fake);
        // Reads the activity's own listener (value is null, so nothing is written) and registers
        // it on the fake so the fake's install states reach the activity.
        fake.registerListener((InstallStateUpdatedListener) field(activity, "installStateUpdatedListener", null));
        // Offers an update with version code 2.
        fake.setUpdateAvailable(2);
        Method checkUpdate = Main_Activity.class.getDeclaredMethod("checkUpdate");
        checkUpdate.setAccessible(true);
        // checkUpdate is private, so it is called by reflection. Calling it again makes the
        // activity query the fake.
        checkUpdate.invoke(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return fake;
    }

    /**
     * Depth-first search for a TextView whose text equals the given string. Returns null when none
     * matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void flexibleUpdateDownloadsThenInstallsFromTheSnackbar() throws Exception {
        Main_Activity activity = startFromLauncher();
        FakeAppUpdateManager fake = fakeUpdate(activity);
        // A visible confirmation dialog shows that the activity started an update flow on the
        // fake.
        assertTrue(fake.isConfirmationDialogVisible());

        fake.userAcceptsUpdate();
        fake.downloadStarts();
        // After accept, download start and completion, the activity is expected to show "New app
        // is ready!" in myCoordinatorLayout.
        fake.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        View coordinator = activity.findViewById(R.id.myCoordinatorLayout);
        assertNotNull(findText(coordinator, "New app is ready!"));

        // Tapping "Install" must bring up the fake's install splash screen.
        findText(coordinator, "Install").performClick();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void stoppedScreenNoLongerHearsTheDownload() throws Exception {
        // The controller is kept so the test can drive the lifecycle by hand.
        ActivityController<Main_Activity> controller = start(new Intent(Intent.ACTION_MAIN));
        FakeAppUpdateManager fake = fakeUpdate(controller.get());
        fake.userAcceptsUpdate();
        fake.downloadStarts();

        controller.pause().stop();
        // The download completes only after pause and stop. No snackbar must follow, which checks
        // that the listener is detached by then.
        fake.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findText(controller.get().findViewById(R.id.myCoordinatorLayout), "New app is ready!"));
    }

    @Test
    public void notificationTextShowsInADialogThatTheCrossCloses() {
        // The "dataa" and "dataa1" extras appear joined by a space in the dialog.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("dataa", "Hello").putExtra("dataa1", "world");
        start(intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello world", ((TextView) dialog.findViewById(R.id.notification_text)).getText().toString());
        // The cross closes the dialog.
        dialog.findViewById(R.id.customDialogCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void plainStartShowsNoDialog() {
        startFromLauncher();
        // Without those extras, no dialog of any kind is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
