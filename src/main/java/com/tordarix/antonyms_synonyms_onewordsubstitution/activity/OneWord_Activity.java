/*
 * Lists one-word substitutions for a single starting letter. onCreate reads the letter and the
 * quiz kind from intent extras and sets up the toolbar, font, banner ad and RecyclerView; setdata
 * then runs last. setdata decrypts the payload through AESEnDecryption using values from the
 * database helper and parses its "OneWordSubstitution" array with Gson. It keeps entries whose
 * one-word starts with the letter, numbers them, inserts a placeholder row before every group of
 * six and hands the list to OneWordAdapter_NativeRemoved. The show-answer menu item flips answer
 * visibility on every row and refreshes the adapter.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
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
import com.tordarix.antonyms_synonyms_onewordsubstitution.adapter.OneWordAdapter_NativeRemoved;
import com.tordarix.antonyms_synonyms_onewordsubstitution.cryptography.AESEnDecryption;
import com.tordarix.antonyms_synonyms_onewordsubstitution.db.SqlLiteDbHelper;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.OneWord_DTO;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.OneWord_DTO_New;
import com.tordarix.antonyms_synonyms_onewordsubstitution.preference.PreferenceConnector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneWord_Activity extends AppCompatActivity {

    RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    Toolbar toolbar;
    Dialog loadingDialog = null;
    Typeface typeface;
    Activity activity;

    private Gson gson;
    private String TAG = "AntonymSymtonymActivity";
    /**
     * Prefix filter taken from the ALPHABET extra. If the extra is absent this becomes null,
     * startsWith throws, setdata catches it and no list is shown.
     */
    private String ALPHABET = "";
    /**
     * Holds the filtered words first and is then rebuilt with placeholder rows. The adapter
     * displays it, and the answer toggle changes its rows in place.
     */
    List wordList;
    SqlLiteDbHelper dbHelper;
    public static final int ITEMS_PER_AD = 8;

    FrameLayout bottomAdViewLayout;
    private AdView Bottom_Ad;

    /**
     * Same banner setup as the home screen; it needs bottomAdViewLayout and activity assigned
     * beforehand.
     */
    private void LoadAdd() {

        RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA).build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ad initialize-", "onInitializationComplete");
            }
        });

        Bottom_Ad = new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bottomAdViewLayout.addView(Bottom_Ad);
        loadBanner();
    }


    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = new CommonFunction().getAdSize(activity);
        Bottom_Ad.setAdSize(adSize);
        Bottom_Ad.loadAd(adRequest);
    }

    /**
     * Every failure here, whether in decryption, JSON parsing or the list itself, is caught and
     * printed. In that case the adapter is never created and the screen stays empty.
     */
    private void setdata() {
        try {
            // The stored preference string is passed with the static database handle to
            // CommonFunction.InitializeSQLCipher before any query runs.
            String secret_key_string = PreferenceConnector.readString(activity, "AKBEDYbcd", "");

            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();
            CommonFunction.InitializeSQLCipher(activity, database, secret_key_string);
            ArrayList<String> list = dbHelper.Get_IvrKey(activity);


            // Takes the first two entries of Get_IvrKey, in the order index 1 then index 0, plus
            // the chapter detail. If fewer than two entries come back, the index error is caught
            // like any other failure.
            String resp_getQuestion = AESEnDecryption.decryptStrAndFromBase64(list.get(1), list.get(0), dbHelper.Get_ChapterDetail(activity));

            // An empty decrypted string skips all list building, so the adapter stays null.
            if (!resp_getQuestion.equals("")) {

                JSONArray arry = new JSONObject(resp_getQuestion).getJSONArray("OneWordSubstitution");

                // An anonymous TypeToken subclass keeps the generic element type that erasure
                // would otherwise lose, so Gson builds OneWord_DTO objects.
                Type listType = new TypeToken<List<OneWord_DTO>>() {
                }.getType();
                List list1 = gson.fromJson(arry.toString(), listType);


                for (int i = 0; i < list1.size(); i++) {

                    OneWord_DTO dto = (OneWord_DTO) list1.get(i);
                    // The match is case-sensitive. Example: with ALPHABET "A", "Abdicate" is kept
                    // but "abdicate" is not.
                    if (dto.getOneWord().startsWith(ALPHABET)) {
                        OneWord_DTO_New dto_new = new OneWord_DTO_New();
                        dto_new.setManyWord(dto.getManyWord());
                        dto_new.setOneWord(dto.getOneWord());
                        dto_new.setHindiMeaning(dto.getHindiMeaning());
                        dto_new.setAnswerVisible(dto.isAnswerVisible());
                        // The label stays empty here; numbering is assigned in the second pass
                        // once the filtered order is final.
                        dto_new.setLabel("");
                        dto_new.setViewType(OneWordAdapter_NativeRemoved.ITEM_VIEW);
                        wordList.add(dto_new);
                    }
                }


                // Insert a placeholder row (AD_VIEW) before every group of six words
                ArrayList newWordList = new ArrayList<>();
                // i % 6 == 0 places a placeholder before words 1, 7, 13 and so on. Example: 13
                // words give 16 rows: placeholder, 1–6, placeholder, 7–12, placeholder, 13. Labels
                // use i + 1, so the numbers count words only and skip placeholders.
                for (int i = 0; i < wordList.size(); i++) {
                    if (i % 6 == 0) {
                        OneWord_DTO_New dtn_last = new OneWord_DTO_New();
                        dtn_last.setViewType(OneWordAdapter_NativeRemoved.AD_VIEW);
                        newWordList.add(dtn_last);
                    }
                    OneWord_DTO_New dto_new = new OneWord_DTO_New();
                    OneWord_DTO_New dto_old = (OneWord_DTO_New) wordList.get(i);
                    dto_new.setAnswerVisible(dto_old.isAnswerVisible());
                    dto_new.setManyWord(dto_old.getManyWord());
                    dto_new.setOneWord(dto_old.getOneWord());
                    dto_new.setHindiMeaning(dto_old.getHindiMeaning());
                    dto_new.setLabel(i + 1 + ". ");
                    dto_new.setViewType(OneWordAdapter_NativeRemoved.ITEM_VIEW);
                    newWordList.add(dto_new);
                }
                // The contents are swapped in place, so wordList remains the single list later
                // handed to the adapter and walked by the answer toggle.
                wordList.clear();
                wordList.addAll(newWordList);
                newWordList.clear();

                adapter = new OneWordAdapter_NativeRemoved(activity, wordList);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for as long as this list is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_singlequestion);

        activity = this;
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        gson = new Gson();
        loadingDialog = AppConstants.GetDialog("Loading please wait...", activity);
        bottomAdViewLayout = findViewById(R.id.bottomAddView_lout);


        toolbar = findViewById(R.id.toolbar);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");

        ViewGroup contentViewGroup = findViewById(R.id.singleroot);
        CommonFunction.setFont(contentViewGroup, typeface);

        if (toolbar != null) {

            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LoadAdd();

        recyclerView = findViewById(R.id.recycler_view);
        wordList = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        Bundle bundle = getIntent().getExtras();
        // The ACTION_FOR extra also picks the toolbar title through AppConstants.getTitle.
        ALPHABET = bundle.getString(AppConstants.ALPHABET);
        actionFor = bundle.getString(AppConstants.ACTION_FOR);
        String toolBarValue = AppConstants.getTitle(actionFor, activity);

        TextView txtTitle = toolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText(toolBarValue);
        txtTitle.setTypeface(typeface);

        try {
            actionFor = bundle.getString(AppConstants.ACTION_FOR);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs last because it relies on recyclerView, wordList, gson and ALPHABET, all set above.
        setdata();
    }

    /**
     * Static, so the value set by the most recent instance is shared by every instance.
     */
    public static String actionFor = "";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show_answer, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate finishes this screen.
            case android.R.id.home:
                finish();
                break;
            // The checked state of the item tracks the toggle. Placeholder rows are also
            // OneWord_DTO_New, so the flag is set on them too.
            case R.id.action_select_answer:
                if (item.isChecked()) {
                    item.setChecked(false);

                    for (int i = 0; i < wordList.size(); i++) {
                        if (wordList.get(i) instanceof OneWord_DTO_New) {
                            OneWord_DTO_New dto = (OneWord_DTO_New) wordList.get(i);
                            dto.setAnswerVisible(false);
                        }
                    }
                } else {
                    item.setChecked(true);
                    for (int i = 0; i < wordList.size(); i++) {
                        if (wordList.get(i) instanceof OneWord_DTO_New) {
                            OneWord_DTO_New dto = (OneWord_DTO_New) wordList.get(i);
                            dto.setAnswerVisible(true);
                        }
                    }
                }
                // setdata leaves the adapter null when the load fails or the payload is empty.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Writes the string's bytes in the default charset to a fixed file under
     * /mnt/sdcard/TestNotificationFiles, creating the directory first. Any earlier contents are
     * replaced, and any failure is only printed.
     */
    private void writeToFile(String data) {
        File sdcard = new File("/mnt/sdcard/TestNotificationFiles/");
        sdcard.mkdirs();
        String filename = "OneWordNotification.txt";
        File file = new File(sdcard, filename);
        try {
            FileOutputStream f = null;
            try {
                f = new FileOutputStream(file);
                f.write(data.getBytes());
                f.close();//close the file
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
