/*
 * Shows one letter's words with their synonyms or antonyms. onCreate sets the layout, font,
 * toolbar and banner, reads the letter and list kind from the intent, sets the title, and then
 * calls setdata. setdata opens the word database, decrypts its single payload with the key and IV
 * stored beside it, keeps the words that start with the letter, and rewraps them as numbered rows
 * with ad rows between them. wordList is shared with the menu handler, which flips every row's
 * answer flag. actionFor is static, so it holds the value set by the most recently created
 * instance.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.CommonFunction;
import com.tordarix.antonyms_synonyms_onewordsubstitution.adapter.AntonymSynonymAdapter_NativeRemoved;
import com.tordarix.antonyms_synonyms_onewordsubstitution.cryptography.AESEnDecryption;
import com.tordarix.antonyms_synonyms_onewordsubstitution.db.SqlLiteDbHelper;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.AntonymSynonym_DTO;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.AntonymSynonym_DTO_New;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the words that start with ALPHABET with their synonyms (PARYAYVACHI_QUIZ) or antonyms
 * (VILOM_QUIZ). A menu toggle shows or hides every answer.
 */
public class AntonymSymtonym_Activity extends AppCompatActivity {

    /**
     * This is assigned only inside setdata, so it stays null when loading fails, which is why the
     * menu handler checks it.
     */
    RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    Toolbar toolbar;
    Typeface typeface;
    Activity activity;

    private Gson gson;
    private String ALPHABET = "";
    /**
     * At first this holds the filtered AntonymSynonym_DTO words. setdata then clears it and
     * refills it with AntonymSynonym_DTO_New rows, which is the only kind the menu handler's cast
     * accepts.
     */
    List wordList;
    SqlLiteDbHelper dbHelper;

    FrameLayout bottomAdViewLayout;
    private AdView Bottom_Ad;

    /**
     * Read by AntonymSynonymAdapter_NativeRemoved on every bind to pick synonyms or antonyms.
     */
    public static String actionFor = "";

    private void LoadAdd() {

        // Marks ad requests as meant for users under the age of consent and caps ad content at the
        // MA rating. It is set before the loadAd call below so the banner request carries it.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA).build();
        MobileAds.setRequestConfiguration(configuration);

        // Initialization runs asynchronously and its callback only logs. The banner below is
        // requested without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ad initialize-", "onInitializationComplete");
            }
        });

        // The banner is built in code and placed into bottomAdViewLayout. Its unit and size are
        // both set before loadAd.
        Bottom_Ad = new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bottomAdViewLayout.addView(Bottom_Ad);
        // Uses the activity field, so onCreate has to assign it before calling LoadAdd.
        Bottom_Ad.setAdSize(new CommonFunction().getAdSize(activity));
        Bottom_Ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Decrypts the word payload and lists the words of ALPHABET, numbered, with an ad row before
     * every six. Any exception is logged and leaves the list empty.
     */
    private void setdata() {
        try {
            dbHelper = new SqlLiteDbHelper(this);
            // Copies the database out of assets if it is absent, then opens it with the stored
            // key.
            dbHelper.openDataBase();
            // Index 0 holds the key and index 1 the IV, so they are passed as (list.get(1),
            // list.get(0)) to match the decrypt method's (IV, key) order.
            ArrayList<String> list = dbHelper.Get_IvrKey(activity);

            String resp_getQuestion = AESEnDecryption.decryptStrAndFromBase64(list.get(1), list.get(0), dbHelper.Get_ChapterDetail(activity));

            if (!resp_getQuestion.equals("")) {

                // The decrypted text is one JSON object whose "AntonymSynonym" array is turned
                // back into a string for Gson.
                JSONArray arry = new JSONObject(resp_getQuestion).getJSONArray("AntonymSynonym");

                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // AntonymSynonym_DTO objects rather than maps.
                Type listType = new TypeToken<List<AntonymSynonym_DTO>>() {
                }.getType();
                List<AntonymSynonym_DTO> list1 = gson.fromJson(arry.toString(), listType);

                for (AntonymSynonym_DTO dto : list1) {
                    // startsWith is case-sensitive, so "A" keeps "Able" but not "able".
                    if (dto.getWord().startsWith(ALPHABET)) {
                        wordList.add(dto);
                    }
                }

                ArrayList newWordList = new ArrayList<>();
                for (int i = 0; i < wordList.size(); i++) {
                    // An ad row goes before indices 0, 6, 12 and so on. For example, 13 words give
                    // ad, 1 to 6, ad, 7 to 12, ad, 13, which is 16 rows, while no words give no
                    // rows.
                    if (i % 6 == 0) {
                        AntonymSynonym_DTO_New dtn_last = new AntonymSynonym_DTO_New();
                        dtn_last.setViewType(AntonymSynonymAdapter_NativeRemoved.AD_VIEW);
                        newWordList.add(dtn_last);
                    }
                    AntonymSynonym_DTO dto_old = (AntonymSynonym_DTO) wordList.get(i);
                    AntonymSynonym_DTO_New dto_new = new AntonymSynonym_DTO_New();
                    dto_new.setAnswerVisible(dto_old.isAnswerVisible());
                    dto_new.setWord(dto_old.getWord());
                    dto_new.setSynonyms(dto_old.getSynonyms());
                    dto_new.setAntonyms(dto_old.getAntonyms());
                    dto_new.setHindiMeaning(dto_old.getHindiMeaning());
                    // Evaluated left to right, i + 1 is added as numbers before the string is
                    // joined, so index 0 gives "1. ". Ad rows don't advance the count.
                    dto_new.setLabel(i + 1 + ". ");
                    dto_new.setViewType(AntonymSynonymAdapter_NativeRemoved.ITEM_VIEW);
                    newWordList.add(dto_new);
                }
                wordList.clear();
                // The list is refilled in place, so the field keeps the same object that the
                // adapter and the menu handler use.
                wordList.addAll(newWordList);

                adapter = new AntonymSynonymAdapter_NativeRemoved(activity, wordList);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Any failure, such as a wrong key or malformed JSON, leaves no adapter attached, and
            // the screen shows an empty list.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_singlequestion);

        activity = this;
        gson = new Gson();
        bottomAdViewLayout = findViewById(R.id.bottomAddView_lout);

        toolbar = findViewById(R.id.toolbar);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        // This runs once on the layout tree, so rows that the adapter inflates later are not
        // affected by it.
        CommonFunction.setFont(findViewById(R.id.singleroot), typeface);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // LoadAdd needs bottomAdViewLayout and activity, both assigned above.
        LoadAdd();

        recyclerView = findViewById(R.id.recycler_view);
        wordList = new ArrayList<>();
        // Tells the RecyclerView that adapter changes don't alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The starting intent must carry extras. ALPHABET is the prefix that words are filtered
        // by, and ACTION_FOR is the list kind.
        Bundle bundle = getIntent().getExtras();
        ALPHABET = bundle.getString(AppConstants.ALPHABET);
        actionFor = bundle.getString(AppConstants.ACTION_FOR);

        TextView txtTitle = toolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText(AppConstants.getTitle(actionFor, activity));
        txtTitle.setTypeface(typeface);

        // Runs last, after actionFor is set, so the adapter's first binds see the right kind.
        setdata();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show_answer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_select_answer:
                // The item's checked state says whether the answers are shown; a tap flips it and
                // applies it to every row.
                item.setChecked(!item.isChecked());
                // Ad rows are included in this loop and get the flag too.
                for (Object row : wordList) {
                    ((AntonymSynonym_DTO_New) row).setAnswerVisible(item.isChecked());
                }
                if (adapter != null) {
                    // A single full refresh rebinds every visible row with the new flag.
                    adapter.notifyDataSetChanged();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
