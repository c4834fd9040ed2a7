/*
 * Shows a scrollable list of alphabet entries for one word-study mode and opens the study screen
 * for the tapped letter, with banner and interstitial ads around it. onCreate wires the views,
 * starts an interstitial load and builds two banner ads, then calls InitView. InitView reads the
 * mode from the intent extras into actionFor and has prepareChapterData fill chapterList in place
 * for the adapter. A tap goes from RecyclerTouchListener to the ClickListener in InitView and then
 * to ShowAd, which uses adCounter to decide whether an interstitial plays before
 * SingleActivity_Intent starts the next activity. The shared interstitial lives in the static
 * mInterstitialAd, which load callbacks set and show callbacks clear.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.CommonFunction;
import com.tordarix.antonyms_synonyms_onewordsubstitution.adapter.ChapterList_Adapter;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.Chapter_DTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Expects intent extras carrying AppConstants.ACTION_FOR and AppConstants.NUMBER_OF_ITEM, which
 * InitView reads directly from getIntent().getExtras().
 */
public class Chapter_List extends AppCompatActivity {
    Dialog dialog = null;
    Typeface typeface;
   private AdView Top_Ad,Bottom_Ad;
    private static String TAG = "Chapter_List";
    private Activity mcontext;
    private List<Chapter_DTO> chapterList;
    private ChapterList_Adapter mAdapter;
    Toolbar toolbar;
    private int NUMBER_OF_ITEM;
    private String actionFor = "";
    Bundle intentExtras;
    RecyclerView recyclerView;
    FrameLayout topAdContainer, bottomAdContainer;

    /**
     * prepareChapterData parses both arrays. This one has 24 entries, A to W then Z, and the one
     * below has 25, A to W then Y and Z. actionFor decides which one fills the list.
     */
    String alphabetJsonNoY="[{\"Alphabet\":\"A\"},{\"Alphabet\":\"B\"},{\"Alphabet\":\"C\"},{\"Alphabet\":\"D\"},{\"Alphabet\":\"E\"},{\"Alphabet\":\"F\"},{\"Alphabet\":\"G\"},{\"Alphabet\":\"H\"},{\"Alphabet\":\"I\"},{\"Alphabet\":\"J\"},{\"Alphabet\":\"K\"},{\"Alphabet\":\"L\"},{\"Alphabet\":\"M\"},{\"Alphabet\":\"N\"},{\"Alphabet\":\"O\"},{\"Alphabet\":\"P\"},{\"Alphabet\":\"Q\"},{\"Alphabet\":\"R\"},{\"Alphabet\":\"S\"},{\"Alphabet\":\"T\"},{\"Alphabet\":\"U\"},{\"Alphabet\":\"V\"},{\"Alphabet\":\"W\"},{\"Alphabet\":\"Z\"}]";
    String alphabetJson="[{\"Alphabet\":\"A\"},{\"Alphabet\":\"B\"},{\"Alphabet\":\"C\"},{\"Alphabet\":\"D\"},{\"Alphabet\":\"E\"},{\"Alphabet\":\"F\"},{\"Alphabet\":\"G\"},{\"Alphabet\":\"H\"},{\"Alphabet\":\"I\"},{\"Alphabet\":\"J\"},{\"Alphabet\":\"K\"},{\"Alphabet\":\"L\"},{\"Alphabet\":\"M\"},{\"Alphabet\":\"N\"},{\"Alphabet\":\"O\"},{\"Alphabet\":\"P\"},{\"Alphabet\":\"Q\"},{\"Alphabet\":\"R\"},{\"Alphabet\":\"S\"},{\"Alphabet\":\"T\"},{\"Alphabet\":\"U\"},{\"Alphabet\":\"V\"},{\"Alphabet\":\"W\"},{\"Alphabet\":\"Y\"},{\"Alphabet\":\"Z\"}]";
    ArrayList itemList,secondaryItemList;
    //Admob
    public static InterstitialAd mInterstitialAd;
    /**
     * Counts taps that reach ShowAd, whether or not an ad plays; only counts divisible by 3 try to
     * show an interstitial.
     */
    int adCounter = 0;

    //Admob

    private void InitView() {
        // The adapter holds the chapterList reference, so entries added later appear only after
        // notifyDataSetChanged.
        mAdapter = new ChapterList_Adapter(mcontext, chapterList);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // The click handler reads actionFor only when a tap happens, so assigning it further down
        // in this method is early enough.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(mcontext, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Without a network the tap only raises the alert and does not advance adCounter,
                // because ShowAd is never reached.
                if (CommonFunction.isNetworkAvailable(mcontext)) {
                    Chapter_DTO dto = chapterList.get(position);

                    // In each of the three modes, single-answer entries go to ShowAd with the
                    // entry itself and other entries go with a null entry. Any other actionFor
                    // value makes the tap do nothing.
                    if(actionFor.equalsIgnoreCase(AppConstants.PARYAYVACHI_QUIZ)){
                        if(dto.isSingleAnswer()){
                            ShowAd("Single", dto, AppConstants.PARYAYVACHI_QUIZ,position);
                        }
                        else{
                            ShowAd("Quiz", null, AppConstants.PARYAYVACHI_QUIZ,position);
                        }
                    } else if(actionFor.equalsIgnoreCase(AppConstants.VILOM_QUIZ)){
                        if(dto.isSingleAnswer()){
                            ShowAd("Single", dto, AppConstants.VILOM_QUIZ,position);
                        }
                        else{
                            ShowAd("Quiz", null, AppConstants.VILOM_QUIZ,position);
                        }
                    }
                    else if(actionFor.equalsIgnoreCase(AppConstants.ANEKAARTHI_QUIZ)){
                        if(dto.isSingleAnswer()){
                            ShowAd("Single", dto, AppConstants.ANEKAARTHI_QUIZ,position);
                        }
                        else{
                            ShowAd("Quiz", null, AppConstants.ANEKAARTHI_QUIZ,position);
                        }
                    }
                } else {
                    CommonFunction.networkAlert(mcontext);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // The mode and item count come from the launching intent. actionFor drives the title, the
        // list contents and the click routing.
        intentExtras = getIntent().getExtras();
        actionFor = intentExtras.getString(AppConstants.ACTION_FOR);
        NUMBER_OF_ITEM=intentExtras.getInt(AppConstants.NUMBER_OF_ITEM);
        // getSupportActionBar returns the toolbar only after onCreate installed it. The same title
        // is also written into the toolbar's own TextView with the loaded font.
        getSupportActionBar().setTitle(AppConstants.getTitle(actionFor, mcontext));

        TextView text = toolbar.findViewById(R.id.toolbar_title);
        text.setText( AppConstants.getTitle(actionFor, mcontext));
        text.setTypeface(typeface);
        prepareChapterData();
    }

    private void QuizIntent( String action,int position){
    }
    /**
     * Matching here is case-sensitive, unlike the equalsIgnoreCase checks in InitView. The action
     * passed on is the mode constant chosen by the click routing.
     */
    private void SingleActivity_Intent(Chapter_DTO dto, String action, int position) {
        if (actionFor.equals(AppConstants.PARYAYVACHI_QUIZ) || actionFor.equals(AppConstants.VILOM_QUIZ)) {
            Intent wordListIntent = new Intent(mcontext, AntonymSymtonym_Activity.class);
            wordListIntent.putExtra(AppConstants.SINGLE_FILE_PATH,dto.getSingleFilePath());
            wordListIntent.putExtra(AppConstants.ACTION_FOR,action);
            // Keeps the characters from index 11 onward of the chapter number and passes them on
            // as the alphabet extra. A value shorter than 11 characters throws
            // StringIndexOutOfBoundsException.
            String alpha = dto.getChapter_Number().substring(11);
            wordListIntent.putExtra(AppConstants.ALPHABET, alpha);
            startActivity(wordListIntent);
        }
        else if (actionFor.equals(AppConstants.ANEKAARTHI_QUIZ)) {
            Intent wordListIntent = new Intent(mcontext, OneWord_Activity.class);
            wordListIntent.putExtra(AppConstants.SINGLE_FILE_PATH,dto.getSingleFilePath());
            wordListIntent.putExtra(AppConstants.ACTION_FOR,action);
            String alpha = dto.getChapter_Number().substring(11);
            wordListIntent.putExtra(AppConstants.ALPHABET, alpha);
            startActivity(wordListIntent);
        }
    }
    /**
     * Both banners get the same adaptive size from CommonFunction and separate requests. It must
     * run after LoadAdd has created the AdViews and set their unit ids.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequest2 = new AdRequest.Builder().build();

        AdSize adSize = new CommonFunction().getAdSize(mcontext);
        Top_Ad.setAdSize(adSize);
        Bottom_Ad.setAdSize(adSize);

        Top_Ad.loadAd(adRequest);
        Bottom_Ad.loadAd(adRequest2);

    }
    /**
     * Applies the request configuration before initialize, so the ad requests that follow carry
     * the under-age-of-consent tag and the MA content rating cap.
     */
    private void LoadAdd() {
        // Create a new ad view.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                Log.e("ad initialize-","onInitializationComplete");
            }
        });

        // Both banners are built in code with the same unit id and attached to the layout
        // containers, which onCreate must already have assigned.
        Top_Ad= new AdView(this);
        Top_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        Bottom_Ad= new AdView(this);
        Bottom_Ad.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

        topAdContainer.addView(Top_Ad);
        bottomAdContainer.addView(Bottom_Ad);

        loadBanner();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the two AdViews created in LoadAdd. onCreate calls LoadAdd unconditionally, so
        // they exist here.
        Top_Ad.destroy();
        Bottom_Ad.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.chapter_list);
        mcontext = Chapter_List.this;
        itemList = new ArrayList();
        secondaryItemList = new ArrayList();
        // The font is loaded once and reused for the toolbar title in InitView.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");
        CommonFunction.setFont(findViewById(R.id.chapter_root), typeface);
        recyclerView = findViewById(R.id.recycler_view);

        topAdContainer = findViewById(R.id.topAddView_lout);
        bottomAdContainer = findViewById(R.id.bottomAddView_lout);


        // InitView later sets the title through getSupportActionBar, which depends on this toolbar
        // being installed here.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

      //Admob
        requestNewInterstitial();
      //Admob


        LoadAdd();
        // Must be created before InitView, because the adapter keeps this list reference and
        // prepareChapterData fills it in place.
        chapterList = new ArrayList<Chapter_DTO>();
        InitView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation closes this screen. The call still falls through to super, whose result is
        // returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one entry per array element. Each entry is labelled with the StartFrom string, a
     * space and the letter, is flagged single-answer, and gets a file path made of the mode's base
     * path plus a 1-based index. The ANEKAARTHI mode uses the 24-entry array, so its paths run 1
     * to 24; the other two modes run 1 to 25.
     */
    private void prepareChapterData() {
        try {
            JSONArray jArray,jArray1;
            // Both arrays are parsed regardless of mode. A parse or lookup error is caught below
            // and leaves the list as far as it was filled.
            jArray = new JSONArray(alphabetJsonNoY);
            jArray1 = new JSONArray(alphabetJson);
            Chapter_DTO chapter;
            if (actionFor.equalsIgnoreCase(AppConstants.PARYAYVACHI_QUIZ)) {
                int i = 0;
                for (int j = 0; j < jArray1.length(); j++) {
                    if (j > -1) {
                        // The j > -1 test holds for every j, so i is always j + 1. For A at j = 0
                        // the path ends in 1, and for Z in the 25-entry array at j = 24 it ends in
                        // 25.
                        i = i + 1;
                         chapter = new Chapter_DTO(getResources().getString(R.string.StartFrom) + " " + jArray1.getJSONObject(j).getString("Alphabet"), true, AppConstants.PARYAYVACHI_SINGLE_BASE_PATH+i);
                        chapterList.add(chapter);
                    }
                }
            }
            else if (actionFor.equalsIgnoreCase(AppConstants.VILOM_QUIZ)) {
                int i = 0;
                for (int j = 0; j < jArray1.length(); j++) {
                    if (j > -1) {
                        i = i + 1;
                        chapter = new Chapter_DTO(getResources().getString(R.string.StartFrom) + " " + jArray1.getJSONObject(j).getString("Alphabet"), true, AppConstants.VILOM_SINGLE_BASE_PATH+i);
                        chapterList.add(chapter);
                    }
                }

            }
            else if (actionFor.equalsIgnoreCase(AppConstants.ANEKAARTHI_QUIZ)) {
                int i = 0;
                // Indexes here follow the 24-entry array, so Z at j = 23 gets the suffix 24.
                for (int j = 0; j < jArray.length(); j++) {
                    if (j > -1) {
                        i = i + 1;
                         chapter = new Chapter_DTO(getResources().getString(R.string.StartFrom) + " " + jArray.getJSONObject(j).getString("Alphabet"), true, AppConstants.ANEKAARTHI_SINGLE_BASE_PATH+i);
                        chapterList.add(chapter);
                    }
                }
            }

            // Needed because the adapter was created over this same list before it was filled.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Admob
    private void requestNewInterstitial() {
        // Loads into the static mInterstitialAd. The load is asynchronous, so a tap before
        // onAdLoaded sees null and skips the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.FullSizeBannerID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Clearing on failure makes ShowAd take its no-ad branch, which starts a fresh
                // load on the next ad turn.
                mInterstitialAd = null;
            }
        });
    }
    /**
     * Navigation always happens, either directly or from the interstitial's dismissed or
     * failed-to-show callback. The counter rises on every call: an ad is tried when adCounter is
     * 0, 3 or 6 and not when it is 1, 2, 4 or 5. That gives an attempt on the first, fourth and
     * seventh tap.
     */
    public void ShowAd(String type, Chapter_DTO dto, String action,int position){
        // On an ad turn with no loaded ad, it navigates at once and starts a new load.
        if (adCounter % 3 == 0) {

            if (mInterstitialAd != null) {
                // The callback is set right after show, and navigation waits for dismissal or
                // failure, so the next screen opens only after the ad closes.
                mInterstitialAd.show(Chapter_List.this);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Preload the next interstitial ad.
                        requestNewInterstitial();
                        Log.d("TAG", "The ad was dismissed.");
                        if(type.equals("Single")) {
                            SingleActivity_Intent(dto, action,position);
                        }
                        else{
                            // Every entry built in prepareChapterData is single-answer, so this list
                            // never reaches the "Quiz" path. QuizIntent has an empty body, so that
                            // path would not navigate.
                            QuizIntent(action,position);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d("TAG", "The ad failed to show.");
                        // Drops the ad that could not be shown and requests another before
                        // navigating, so a later ad turn can succeed.
                        mInterstitialAd = null;
                        requestNewInterstitial();
                        if(type.equals("Single")) {
                            SingleActivity_Intent(dto, action,position);
                        }
                        else{
                            QuizIntent(action,position);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
            else {
                // Requesting here refills the slot for the next ad turn, three taps later.
                requestNewInterstitial();
                if(type.equals("Single")) {
                    SingleActivity_Intent(dto, action,position);
                }
                else{
                    QuizIntent(action,position);
                }
            }

        }
        else {
            if(type.equals("Single")) {
                SingleActivity_Intent(dto, action,position);
            }
            else{
                QuizIntent(action,position);
            }
        }
        // Increments after the decision, so the first tap in a fresh activity, with adCounter at
        // 0, is always an ad turn.
        adCounter++;
    }
    //Admob
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Turns raw touches on the list into item taps and long presses for a ClickListener,
         * without consuming the events.
         */
        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;
            // The detector decides what counts as a tap, and onInterceptTouchEvent feeds it every
            // event.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report the finger-up of a
                    // single tap, which is what triggers onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // The child under the touch is looked up on every event, but onClick fires only when
            // the detector reports a single tap up on it.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
            // its children still receive touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
    /**
     * Callback used by RecyclerTouchListener; each position is taken from the RecyclerView child
     * under the touch.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
