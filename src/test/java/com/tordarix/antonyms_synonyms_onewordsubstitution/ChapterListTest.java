/*
 * Robolectric tests of the letter list screen for each of the three kinds. They check the title,
 * row count, first row text, both banner holders, what a tap starts, how often an interstitial is
 * shown, and the offline path. open starts Chapter_List with the kind in ACTION_FOR and idles the
 * looper. tap scrolls, lays the list out at a fixed 480 by 800 size, and sends a down and an up at
 * the row's centre, because the screen reacts to raw touches rather than clicks. Shown ads are
 * counted from log lines.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.AntonymSymtonym_Activity;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.Chapter_List;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.OneWord_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

    private static Chapter_List open(String kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Chapter_List.class)
                .putExtra(AppConstants.ACTION_FOR, kind);
        Chapter_List activity = Robolectric.buildActivity(Chapter_List.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * A finger down and up on the row, the way the list's touch listener hears a tap.
     */
    private static void tap(RecyclerView list, int position) {
        // The explicit measure and layout give the list a size, so the scrolled-to row has a view
        // holder before it is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share one down time, and the up comes 10 ms later, well short of a long
        // press.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int adsShown() {
        // Counts the log lines under "TAG" whose message is exactly "The ad was shown.".
        return (int) ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("The ad was shown.")).count();
    }

    @Test
    public void eachKindListsItsLettersUnderItsTitle() {
        String[] kinds = {AppConstants.PARYAYVACHI_QUIZ, AppConstants.VILOM_QUIZ, AppConstants.ANEKAARTHI_QUIZ};
        int[] titles = {R.string.synonyms_title, R.string.antonyms_title, R.string.oneword_title};
        // Synonyms and antonyms each list 25 letters and one-word lists 24. Each list's first row
        // reads "Start From A".
        int[] rows = {25, 25, 24};
        for (int i = 0; i < kinds.length; i++) {
            Chapter_List activity = open(kinds[i]);
            assertEquals(activity.getString(titles[i]), activity.getSupportActionBar().getTitle());
            assertEquals(rows[i], list(activity).getAdapter().getItemCount());
            TextView first = list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ChapterName);
            assertEquals("Start From A", first.getText().toString());
            // Exactly one view is placed in each of the top and bottom ad holders.
            assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.topAddView_lout)).getChildCount());
            assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.bottomAddView_lout)).getChildCount());
        }
    }

    @Test
    public void onlineTapsOpenTheLetterWithAnAdOnTheFirstFourthAndSeventh() {
        Chapter_List activity = open(AppConstants.PARYAYVACHI_QUIZ);
        String letters = "ABCDEFG";
        // An ad shows on taps one, four and seven, so after each of the seven taps the total is 1,
        // 1, 1, 2, 2, 2, 3.
        int[] adsAfterTap = {1, 1, 1, 2, 2, 2, 3};
        for (int i = 0; i < letters.length(); i++) {
            tap(list(activity), i);
            assertEquals(adsAfterTap[i], adsShown());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(AntonymSymtonym_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(AppConstants.PARYAYVACHI_QUIZ, started.getStringExtra(AppConstants.ACTION_FOR));
            // ALPHABET carries only the letter, so "Start From A" gives "A".
            assertEquals(String.valueOf(letters.charAt(i)), started.getStringExtra(AppConstants.ALPHABET));
        }
    }

    @Test
    public void letterIsCutAfterStartFromEvenAtTheEndOfTheShortList() {
        Chapter_List activity = open(AppConstants.ANEKAARTHI_QUIZ);
        // Position 23 is the last of 24 rows, yet it gives "Z" rather than the 24th letter "X".
        // That shows the letter comes from the row text, not from the row's position.
        tap(list(activity), 23);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The one-word kind opens OneWord_Activity instead of AntonymSymtonym_Activity.
        assertEquals(OneWord_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("Z", started.getStringExtra(AppConstants.ALPHABET));
    }

    @Test
    public void offlineTapAlertsAndOpensNothingAndUpCloses() {
        Chapter_List activity = open(AppConstants.VILOM_QUIZ);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen's network check fail.
        shadowOf(manager).setActiveNetworkInfo(null);

        tap(list(activity), 0);
        assertEquals(activity.getString(R.string.no_network),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Offline, the tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The home item finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
