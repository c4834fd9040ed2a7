/*
 * Static helpers that the screens call directly: banner sizing from the screen metrics, intents
 * for the Play Store and a share chooser, a connectivity check with its offline alert, a recursive
 * typeface setter, and the word database's key and handle. getMixCapSMSP writes the key to
 * preferences under "AKBEDYbcd". SqlLiteDbHelper.openDataBase reads it back from there and passes
 * it to InitializeSQLCipher, so the key has to be written before the database is opened, or the
 * read falls back to its default. getAdSize is the only instance method, so callers create a
 * CommonFunction to use it.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.db.SqlLiteDbHelper;
import com.tordarix.antonyms_synonyms_onewordsubstitution.preference.PreferenceConnector;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Helpers shared by the screens: banner size, store links, sharing, network checks, dialogs,
 * fonts and the word database's key.
 */
public class CommonFunction {

    /**
     * An anchored adaptive banner as wide as the screen.
     */
    public AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // The adaptive banner API takes a width in dp, so the pixel width is divided by density.
        // For example, 1080 px at density 3.0 gives 360 dp, and the cast drops any fraction.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Asks before leaving: yes finishes the activity, no keeps it.
     */
    public static void exitAlert_Custom(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(activity.getString(R.string.exit_message))
                .setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before finish so it is not left attached to a
                        // window that is going away.
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No only closes the dialog, and the activity keeps running.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void MoreApps(Activity activity) {
        // Searches the store by publisher using the app name. Uri.encode escapes spaces and other
        // characters that a query cannot hold raw.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + Uri.encode(activity.getString(R.string.app_name)))));
    }

    public static void appShareDialog(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The link is built from getPackageName, so it always points at the installed package's
        // own page.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // A chooser lets the user pick the target app on every share instead of a remembered
        // default.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_app)));
    }

    /**
     * Opens this app's own store page.
     */
    public static void gotoMarket(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this returns null, and the method then returns false. Tests use
        // that to simulate being offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void networkAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(activity.getString(R.string.no_network))
                .setPositiveButton(activity.getString(R.string.ok), null)
                .show();
    }

    /**
     * Gives every TextView under the group the typeface.
     */
    public static void setFont(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Any TextView subclass, such as a Button or EditText, matches this first test. Other
            // groups are walked depth first, and views of neither kind are left alone.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                setFont((ViewGroup) child, typeface);
            }
        }
    }

    /**
     * Makes the word database's key, the package name in mixed capitals, and keeps it under
     * "AKBEDYbcd", where the screens that open the database read it.
     */
    public static String getMixCapSMSP(Activity activity) {
        char[] key = activity.getPackageName().toCharArray();
        // Upper-cases indices 0, 2, 4 and so on, and leaves odd indices as they are, so "abcd"
        // becomes "AbCd". Characters with no upper case, such as dots, stay unchanged.
        for (int i = 0; i < key.length; i += 2) {
            key[i] = Character.toUpperCase(key[i]);
        }
        String value = new String(key);
        // apply updates the in-memory preferences at once and saves to disk later, so a read made
        // right after this already sees the key.
        PreferenceConnector.writeString(activity, "AKBEDYbcd", value);
        return value;
    }

    /**
     * Opens the word database with its key, unless the given handle is open already, and returns
     * the open handle.
     */
    public static SQLiteDatabase InitializeSQLCipher(Context context, SQLiteDatabase database, String key) {
        // Reusing an open handle avoids a second connection. A null or closed handle falls through
        // to a fresh open.
        if (database != null && database.isOpen()) {
            return database;
        }
        // Opens the file at the path where SqlLiteDbHelper copies it, in read-only mode, so
        // nothing can be written through this handle.
        return SQLiteDatabase.openDatabase(context.getDatabasePath(SqlLiteDbHelper.DB_NAME).getPath(), key, null,
                SQLiteDatabase.OPEN_READONLY, null);
    }
}
