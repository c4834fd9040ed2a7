/*
 * Robolectric tests that bind a single item into SingleQuestion_Adapter and Topic_Adapter inside a
 * plain activity, then check the first row's text and behavior. firstRow attaches the adapter to a
 * new RecyclerView set as the content view, then idles the main looper so layout runs and position
 * 0 has a view holder.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.antonyms_synonyms_onewordsubstitution.adapter.SingleQuestion_Adapter;
import com.tordarix.antonyms_synonyms_onewordsubstitution.adapter.Topic_Adapter;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.AntonymSynonym_DTO;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.Topic_DTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    private static View firstRow(RecyclerView.Adapter<?> adapter, Activity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without this idle the layout pass has not run, and the lookup below finds no holder.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void singleQuestionRowsNumberTheWordAndToggleTheAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AntonymSynonym_DTO word = new AntonymSynonym_DTO();
        word.setWord("Calm");
        word.setAntonyms("Agitated");
        View row = firstRow(new SingleQuestion_Adapter(activity, Collections.singletonList(word)), activity);

        // The adapter prefixes the word with its "1. " number, puts a Hindi label before the
        // answer, and starts with the answer visible.
        assertEquals("1. Calm", ((TextView) row.findViewById(R.id.Question)).getText().toString());
        TextView answer = row.findViewById(R.id.Answer);
        assertEquals("उत्तर: Agitated", answer.getText().toString());
        assertEquals(View.VISIBLE, answer.getVisibility());
        // One click hides the answer, and the idle lets any posted update run before the check.
        row.findViewById(R.id.show_hide_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void topicRowsShowTheHindiName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The row shows the second of Topic_DTO's three values.
        View row = firstRow(new Topic_Adapter(activity, Collections.singletonList(new Topic_DTO("Synonyms", "पर्यायवाची", 3))), activity);
        assertEquals("पर्यायवाची", ((TextView) row.findViewById(R.id.ChapterName)).getText().toString());
    }
}
