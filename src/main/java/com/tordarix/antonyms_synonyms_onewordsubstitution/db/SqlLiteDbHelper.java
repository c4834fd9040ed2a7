package com.tordarix.antonyms_synonyms_onewordsubstitution.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.CommonFunction;
import com.tordarix.antonyms_synonyms_onewordsubstitution.preference.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * The word database shipped in assets: the key pair and the encrypted word payload.
 */
public class SqlLiteDbHelper {

    public static final String DB_NAME = "words.db";

    private final Context context;
    private SQLiteDatabase database;

    public SqlLiteDbHelper(Context context) {
        this.context = context;
    }

    /**
     * Copies the database out of assets on first use and opens it with the key that
     * CommonFunction.getMixCapSMSP stored.
     */
    public void openDataBase() {
        File file = context.getDatabasePath(DB_NAME);
        if (!file.exists()) {
            copyDataBase(file);
        }
        database = CommonFunction.InitializeSQLCipher(context, database,
                PreferenceConnector.readString(context, "AKBEDYbcd", ""));
    }

    private void copyDataBase(File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload's key at index 0 and its IV at index 1.
     */
    public ArrayList<String> Get_IvrKey(Activity activity) {
        ArrayList<String> list = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT KeyValue FROM IvrKey ORDER BY Id", null)) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    /**
     * The Base64 text of the AES-encrypted word lists.
     */
    public String Get_ChapterDetail(Activity activity) {
        try (Cursor cursor = database.rawQuery("SELECT Detail FROM ChapterDetail ORDER BY Id LIMIT 1", null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }
}
