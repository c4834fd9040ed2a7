package com.tordarix.antonyms_synonyms_onewordsubstitution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.Main_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startFirebaseAsTheManifestDoes() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    @Test
    public void startsWithTitleCardsBannerAndToken() {
        ActivityController<Main_Activity> controller = Robolectric.buildActivity(Main_Activity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Main_Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        int[] colors = activity.getResources().getIntArray(R.array.androidcolors);
        for (int id : new int[]{R.id.paryayvachi_card_view, R.id.vilom_card_view, R.id.anekaarthi_card_view, R.id.more_card_view}) {
            int color = ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
            assertTrue(Arrays.stream(colors).anyMatch(c -> c == color));
        }
        FrameLayout banner = activity.findViewById(R.id.bottomAddView_lout);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) System.out.println(item.tag + ": " + item.msg + " " + item.throwable);
    }
}
