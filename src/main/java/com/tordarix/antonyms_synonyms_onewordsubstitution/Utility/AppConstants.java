package com.tordarix.antonyms_synonyms_onewordsubstitution.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.tordarix.antonyms_synonyms_onewordsubstitution.R;

/**
 * Intent extra keys, the three list kinds and the broadcast action shared by the screens.
 */
public class AppConstants {

    public static final String ACTION_FOR = "ACTION_FOR";
    public static final String ALPHABET = "ALPHABET";
    public static final String SINGLE_FILE_PATH = "SINGLE_FILE_PATH";
    public static final String NUMBER_OF_ITEM = "NUMBER_OF_ITEM";

    public static final String PARYAYVACHI_QUIZ = "PARYAYVACHI_QUIZ";
    public static final String VILOM_QUIZ = "VILOM_QUIZ";
    public static final String ANEKAARTHI_QUIZ = "ANEKAARTHI_QUIZ";

    public static final String PARYAYVACHI_SINGLE_BASE_PATH = "Paryayvachi/Single/";
    public static final String VILOM_SINGLE_BASE_PATH = "Vilom/Single/";
    public static final String ANEKAARTHI_SINGLE_BASE_PATH = "Anekaarthi/Single/";

    public static final String BROADCAST_NOTIFICATION_ACTION = "com.tordarix.antonyms_synonyms_onewordsubstitution.BROADCAST_NOTIFICATION";

    /**
     * The screen title of a list kind; any other kind gets the app name.
     */
    public static String getTitle(String actionFor, Context context) {
        if (PARYAYVACHI_QUIZ.equals(actionFor)) {
            return context.getString(R.string.synonyms_title);
        } else if (VILOM_QUIZ.equals(actionFor)) {
            return context.getString(R.string.antonyms_title);
        } else if (ANEKAARTHI_QUIZ.equals(actionFor)) {
            return context.getString(R.string.oneword_title);
        }
        return context.getString(R.string.app_name);
    }

    /**
     * A not-cancelable loading dialog with the given message; the caller shows it.
     */
    public static Dialog GetDialog(String message, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
