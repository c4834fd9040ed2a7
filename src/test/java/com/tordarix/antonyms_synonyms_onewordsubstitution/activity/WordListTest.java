/*
 * Opens the two word-list screens for a single letter under Robolectric and checks the rows they
 * build and how answers are shown and hidden. Each test starts through open, which passes the list
 * kind and the letter as extras. It then reads either the activity's wordList or the laid-out
 * RecyclerView rows. Per-row show/hide buttons and the toolbar's select-answer menu item both
 * toggle answer visibility, and every helper that acts idles the main looper so the screen has
 * settled before the next assert.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.AntonymSynonym_DTO_New;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.OneWord_DTO_New;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {

    /**
     * setup takes the activity through create, start and resume. Idling afterwards runs work
     * posted to the main looper, so the list is filled before the caller reads it.
     */
    private static <T extends Activity> T open(Class<T> type, String kind, String letter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(AppConstants.ACTION_FOR, kind).putExtra(AppConstants.ALPHABET, letter);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so this
        // throws for rows off screen; the tests only use positions near the top.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static void click(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fires the toolbar's select-answer item as a menu tap would, then drains the main looper.
     */
    private static void menuToggle(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_select_answer, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins each row's view type into one string; for example, one type-2 row followed by three
     * word rows gives 2111. Every row must be one of the two DTO types, or the cast fails.
     */
    private static void assertRows(List<?> rows, String viewTypes) {
        StringBuilder types = new StringBuilder();
        for (Object row : rows) {
            types.append(row instanceof OneWord_DTO_New ? ((OneWord_DTO_New) row).getViewType()
                    : ((AntonymSynonym_DTO_New) row).getViewType());
        }
        assertEquals(viewTypes, types.toString());
    }

    @Test
    public void synonymsOfALetterWithAdRowsAndShowHide() {
        AntonymSymtonym_Activity activity = open(AntonymSymtonym_Activity.class, AppConstants.PARYAYVACHI_QUIZ, "A");
        assertEquals("Synonyms", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Ten rows: type-2 rows at positions 0 and 7, with eight word rows around them.
        assertRows(activity.wordList, "2111111211");
        for (Object row : activity.wordList) {
            AntonymSynonym_DTO_New word = (AntonymSynonym_DTO_New) row;
            // Type-2 rows carry no word, so only word rows are checked against the letter.
            assertTrue(word.getViewType() == 2 || word.getWord().startsWith("A"));
        }
        // Labels count word rows only: position 9 holds the eighth word because positions 0 and 7
        // are skipped.
        assertEquals("8. ", ((AntonymSynonym_DTO_New) activity.wordList.get(9)).getLabel());

        View first = row(activity, 1);
        assertEquals("1. ", text(first, R.id.Rowlable));
        assertEquals("Abandon", text(first, R.id.Word));
        assertEquals("Synonyms: ", text(first, R.id.Antonyms_Synonyms_Label));
        assertEquals("Desert, Forsake, Leave", text(first, R.id.Antonym_Syntonym));
        assertEquals(View.VISIBLE, shown(first, R.id.Antonym_Syntonym));

        // One row's button hides only that row's answer; the next row keeps showing its own.
        click(activity, first.findViewById(R.id.show_hide_btn));
        // The row is looked up again after each click, since its holder may have been rebound.
        assertEquals(View.GONE, shown(row(activity, 1), R.id.Antonym_Syntonym));
        assertEquals(View.VISIBLE, shown(row(activity, 2), R.id.Antonym_Syntonym));
        click(activity, row(activity, 1).findViewById(R.id.show_hide_btn));
        assertEquals(View.VISIBLE, shown(row(activity, 1), R.id.Antonym_Syntonym));

        // The menu item hides the answers in every row at once, and a second use shows them all
        // again.
        menuToggle(activity);
        assertEquals(View.GONE, shown(row(activity, 1), R.id.Antonym_Syntonym));
        assertEquals(View.GONE, shown(row(activity, 2), R.id.Antonym_Syntonym));
        menuToggle(activity);
        assertEquals(View.VISIBLE, shown(row(activity, 2), R.id.Antonym_Syntonym));
    }

    @Test
    public void menuToggleWithoutLoadedWordsKeepsTheListEmpty() throws Exception {
        // Makes an empty words.db in the app's database folder before any screen opens;
        // createNewFile returning true confirms no such file was there yet.
        File words = RuntimeEnvironment.getApplication().getDatabasePath("words.db");
        words.getParentFile().mkdirs();
        assertTrue(words.createNewFile());
        AntonymSymtonym_Activity antonyms = open(AntonymSymtonym_Activity.class, AppConstants.VILOM_QUIZ, "B");
        // Toggling on a screen with no words must leave wordList empty and not fail.
        menuToggle(antonyms);
        assertTrue(antonyms.wordList.isEmpty());
        OneWord_Activity oneWords = open(OneWord_Activity.class, AppConstants.ANEKAARTHI_QUIZ, "A");
        menuToggle(oneWords);
        assertTrue(oneWords.wordList.isEmpty());
    }

    @Test
    public void antonymsOfALetter() {
        AntonymSymtonym_Activity activity = open(AntonymSymtonym_Activity.class, AppConstants.VILOM_QUIZ, "B");
        assertEquals("Antonyms", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // One type-2 row, then three B words, the last of them Brittle at index 3.
        assertRows(activity.wordList, "2111");
        View first = row(activity, 1);
        assertEquals("Bold", text(first, R.id.Word));
        assertEquals("Antonyms: ", text(first, R.id.Antonyms_Synonyms_Label));
        assertEquals("Timid, Shy", text(first, R.id.Antonym_Syntonym));
        assertEquals("Brittle", ((AntonymSynonym_DTO_New) activity.wordList.get(3)).getWord());
    }

    @Test
    public void oneWordSubstitutionsOfALetterWithAdRowsAndShowHide() {
        OneWord_Activity activity = open(OneWord_Activity.class, AppConstants.ANEKAARTHI_QUIZ, "A");
        assertEquals("One Word Substitution", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Same layout as the synonyms list: type-2 rows at positions 0 and 7, and every word row
        // starts with the letter.
        assertRows(activity.wordList, "2111111211");
        for (Object row : activity.wordList) {
            OneWord_DTO_New entry = (OneWord_DTO_New) row;
            assertTrue(entry.getViewType() == 2 || entry.getOneWord().startsWith("A"));
        }

        View first = row(activity, 1);
        assertEquals("1. ", text(first, R.id.Rowlable));
        assertEquals("One who does not believe in God", text(first, R.id.ManyWord));
        assertEquals("Atheist", text(first, R.id.OneWord));
        assertEquals("नास्तिक", text(first, R.id.HindiMeaning));

        // For one-word rows, the button hides the word and its Hindi meaning but leaves the
        // many-word phrase visible.
        click(activity, first.findViewById(R.id.show_hide_btn));
        // Fetched again after the click, since the holder may have been rebound.
        first = row(activity, 1);
        assertEquals(View.GONE, shown(first, R.id.OneWord));
        assertEquals(View.GONE, shown(first, R.id.HindiMeaning));
        assertEquals(View.VISIBLE, shown(first, R.id.ManyWord));
        assertEquals(View.VISIBLE, shown(row(activity, 2), R.id.OneWord));

        // The menu toggle reaches rows the button never touched, such as row 2, and the second
        // toggle restores both fields in every row.
        menuToggle(activity);
        assertEquals(View.GONE, shown(row(activity, 2), R.id.OneWord));
        menuToggle(activity);
        assertEquals(View.VISIBLE, shown(row(activity, 1), R.id.OneWord));
        assertEquals(View.VISIBLE, shown(row(activity, 2), R.id.HindiMeaning));
    }
}
