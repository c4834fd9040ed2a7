/*
 * Home screen that shows four randomly colored, animated tiles and routes each tap either to
 * Chapter_List, tagged with a quiz kind, or to CommonFunction.MoreApps, with a banner ad at the
 * bottom. During onCreate it calls the database helper's open method, starts a flexible in-app
 * update check through Play Core, shows any notification text carried in the launch intent in a
 * dialog, and requests a Firebase messaging token. Update state reaches the user through
 * checkUpdate or the registered install listener, both of which lead to a snackbar whose action
 * completes the install. The listener is removed in onStop, registered again in onResume, and also
 * removed once installation reports INSTALLED.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.CommonFunction;
import com.tordarix.antonyms_synonyms_onewordsubstitution.db.SqlLiteDbHelper;

import java.util.Random;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class Main_Activity extends AppCompatActivity implements View.OnClickListener {

    public static SQLiteDatabase database;
    private static final String TAG = "FireBase Login";
    private FirebaseAuth mAuth;
    /**
     * Tiles are matched in onClick by reference, so each field must hold the exact view its click
     * listener was set on.
     */
    private LinearLayout anekaarthi_card_view, paryayvachi_card_view, vilom_card_view, more_card_view;
    Activity activity;
    SqlLiteDbHelper dbHelper;

    FrameLayout bottomAdViewLayout;
    private AdView Bottom_Ad;

    /**
     * Each slide animation is one shared instance started on two tiles, so those two tiles move
     * together.
     */
    Animation moveLeftRightAnimation, moveRightLeftAnimation, fadeInAnimation1, fadeInAnimation2;

    String token = "";
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * Tags the update flow launched in startUpdateFlow so onActivityResult can tell its result
     * apart from other results.
     */
    private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;
    /**
     * Anchor for the install snackbar; it must be found before inAppUpdateInitiate runs, because
     * the check can call popupSnackBarForCompleteUpdate.
     */
    private CoordinatorLayout myCoordinatorLayout;

    /**
     * Sets the global ad request configuration first, so later requests carry the
     * under-age-of-consent tag and the MA rating cap. Then it creates the banner, attaches it to
     * the bottom container and loads it. It needs bottomAdViewLayout and activity to be set
     * already, as onCreate does before calling it.
     */
    private void LoadAdd() {

        RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA).build();
        MobileAds.setRequestConfiguration(configuration);

        // Initialization runs asynchronously; the banner load below does not wait for this
        // callback.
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

    /**
     * Queries update info asynchronously and picks one of two cases. If an update is available and
     * the flexible type is allowed, it starts the flow. Otherwise, if an earlier flexible download
     * already finished, it only shows the install prompt. No failure listener is attached, so a
     * failed query does nothing.
     */
    private void checkUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            }
        });
    }

    /**
     * Method that is called when Update check is initiated
     */
    private void inAppUpdateInitiate() {

        // One manager per onCreate; checkUpdate, the install listener, the snackbar action and the
        // resume and stop hooks all use this instance.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Follows a download started by the flow: DOWNLOADED prompts the user to install, and
        // INSTALLED unregisters this same listener.
        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                removeInstallStateUpdateListener();
            }
        };

        // Registered before checkUpdate so that state changes after the flow starts are not
        // missed.
        appUpdateManager.registerListener(installStateUpdatedListener);

        checkUpdate();
    }

    /**
     * load google add setup to add layout
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size has to be set before loadAd; an AdView without a size cannot load.
        AdSize adSize = new CommonFunction().getAdSize(activity);
        Bottom_Ad.setAdSize(adSize);
        // Start loading the ad in the background.
        Bottom_Ad.loadAd(adRequest);
    }

    /**
     * Displays the snackbar notification and call to action.
     * Needs to be called when status is {@link InstallStatus}
     */
    private void popupSnackBarForCompleteUpdate() {
        // An indefinite snackbar stays until the user acts, and its Install action asks Play Core
        // to apply the downloaded update.
        Snackbar.make(
                myCoordinatorLayout,
                "New app is ready!",
                Snackbar.LENGTH_INDEFINITE)
                .setAction("Install", view -> {
                    if (appUpdateManager != null) {
                        appUpdateManager.completeUpdate();
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.colorAccent))
                .show();
    }

    /**
     * The null check covers calls made before inAppUpdateInitiate has created the manager.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    /**
     * In App Update
     * Starts the flexible update flow
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // Opens Play's update UI; the outcome comes back to onActivityResult under
            // FLEXIBLE_APP_UPDATE_REQ_CODE.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback on update flow
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {

            // Accepting or declining ends the matter. Any other result code, such as an in-app
            // update failure, runs the check again. Example: the user taps decline, the result is
            // RESULT_CANCELED, and no new prompt appears.
            if (resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
                checkUpdate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows the custom exit alert instead of the default back behavior.
        CommonFunction.exitAlert_Custom(activity);
    }

    @Override
    public void onClick(View view) {
        // Three tiles open the same Chapter_List screen and differ only in the ACTION_FOR extra;
        // the fourth tile goes to MoreApps.
        Intent intent = null;
        if (view == anekaarthi_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.ANEKAARTHI_QUIZ);
            startActivity(intent);
        } else if (view == paryayvachi_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.PARYAYVACHI_QUIZ);
            startActivity(intent);
        } else if (view == vilom_card_view) {
            intent = new Intent(activity, Chapter_List.class);
            intent.putExtra(AppConstants.ACTION_FOR, AppConstants.VILOM_QUIZ);
            startActivity(intent);
        } else if (view == more_card_view) {
            CommonFunction.MoreApps(activity);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        activity = this;

        mAuth = FirebaseAuth.getInstance();

        CommonFunction.getMixCapSMSP(activity);

        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();

        moveLeftRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_left_right);
        moveRightLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_right_left);

        // Palette for the tiles; each tile below draws from it on its own, so two tiles can end up
        // with the same color.
        final int[] ANDROID_COLORS = getResources().getIntArray(R.array.androidcolors);

        bottomAdViewLayout = findViewById(R.id.bottomAddView_lout);

        myCoordinatorLayout = findViewById(R.id.myCoordinatorLayout);

        inAppUpdateInitiate();

        // getExtras returns null when the launch intent has no extras; the resulting exception is
        // caught, so a normal launch skips the dialog and carries on.
        try {
            Bundle extra = getIntent().getExtras();
            String str_data = extra.getString("dataa");
            // Only when the first part "dataa" is present are parts one to five appended and the
            // result shown.
            if (str_data != null) {
                // Missing parts concatenate as empty text. Example: "Hi" with no other parts gives
                // "Hi" and five spaces, which becomes "Hi" after trim.
                str_data = str_data + " " + extra.getString("dataa1", "") + " " + extra.getString("dataa2", "") + " " + extra.getString("dataa3", "") + " " + extra.getString("dataa4", "") + " " + extra.getString("dataa5", "");
                str_data = str_data.trim();

                showNotificationDialog(str_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asynchronous fetch; the callback only logs whether it worked.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.e(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // The token itself is not logged
                        Log.e(TAG, "FCM registration token fetched");
                    }
                });

        Log.e("New Token", token);

        paryayvachi_card_view = findViewById(R.id.paryayvachi_card_view);
        vilom_card_view = findViewById(R.id.vilom_card_view);
        anekaarthi_card_view = findViewById(R.id.anekaarthi_card_view);
        more_card_view = findViewById(R.id.more_card_view);

        // nextInt(length) returns an index from 0 to length minus 1. Example: with 8 colors each
        // tile gets one of indices 0 to 7. An empty palette would make nextInt throw.
        int color = ANDROID_COLORS[new Random().nextInt(ANDROID_COLORS.length)];
        int color2 = ANDROID_COLORS[new Random().nextInt(ANDROID_COLORS.length)];
        int color3 = ANDROID_COLORS[new Random().nextInt(ANDROID_COLORS.length)];
        int color4 = ANDROID_COLORS[new Random().nextInt(ANDROID_COLORS.length)];

        paryayvachi_card_view.setBackgroundColor(color);
        vilom_card_view.setBackgroundColor(color2);
        anekaarthi_card_view.setBackgroundColor(color3);
        more_card_view.setBackgroundColor(color4);

        paryayvachi_card_view.startAnimation(moveLeftRightAnimation);
        vilom_card_view.startAnimation(moveRightLeftAnimation);
        anekaarthi_card_view.startAnimation(moveLeftRightAnimation);
        more_card_view.startAnimation(moveRightLeftAnimation);

        paryayvachi_card_view.setOnClickListener(this);
        vilom_card_view.setOnClickListener(this);
        anekaarthi_card_view.setOnClickListener(this);
        more_card_view.setOnClickListener(this);

        // Runs after bottomAdViewLayout is found, since LoadAdd adds the banner into it.
        LoadAdd();
        fadeInAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeInAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);


        // One typeface is loaded from assets and applied to every view under the root through
        // CommonFunction.setFont, and again to the custom toolbar title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/baskvl.ttf");

        ViewGroup contentViewGroup = findViewById(R.id.mainactivity_root);
        CommonFunction.setFont(contentViewGroup, typeface);

        Toolbar toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {

            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

            // The toolbar layout has its own title TextView, which needs the typeface set
            // separately from the action bar title.
            TextView textViewToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            textViewToolbarTitle.setTypeface(typeface);

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        // Replaces the icon of the first menu item, so menu_notification must contain at least one
        // item.
        final Drawable upArrow = getResources().getDrawable(R.drawable.notifications_white);
        menu.getItem(0).setIcon(upArrow);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notification item only shows the network alert when the device is offline; when it
        // is online this method does nothing for it.
        switch (item.getItemId()) {
            case R.id.action_notification:
                boolean isNwAvailable = CommonFunction.isNetworkAvailable(activity);
                if (!isNwAvailable) {
                    CommonFunction.networkAlert(activity);
                }
                break;
            case R.id.action_shareapp:
                CommonFunction.appShareDialog(activity);
                break;
            case R.id.action_moreapp:
                CommonFunction.MoreApps(activity);
                break;
            case R.id.action_check_app_update:
                CommonFunction.gotoMarket(activity);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Handled items also end in the superclass call, so the value returned is the
        // superclass's.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {

        super.onResume();
        // Registers again the listener that onStop removed.
        if (appUpdateManager != null) {
            appUpdateManager.registerListener(installStateUpdatedListener);
        }

    }

    /**
     * Call when the activity is no longer visible to the user. Cleanup when the app is no longer in use.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Cleanup
        removeInstallStateUpdateListener();

    }

    /**
     * The dialog cannot be cancelled, so back presses and outside touches leave it open; only the
     * cross icon dismisses it.
     */
    public void showNotificationDialog(String str_data) {

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_dialog);

        String dialogTitle = getResources().getString(R.string.app_name);
        dialog.setTitle(dialogTitle);

        TextView notification_text = dialog.findViewById(R.id.notification_text);
        notification_text.setText(str_data);

        ImageView cross_btn = dialog.findViewById(R.id.customDialogCancel);
        cross_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
    }
}
