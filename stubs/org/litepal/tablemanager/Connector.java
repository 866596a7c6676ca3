/*
 * Small replacement of LitePal written for this app: opens the app's one SQLite database file.
 * Tables are created by DataSupport the first time a model class is used.
 */
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

public class Connector {

    private static final String DB_NAME = "watch.db";

    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper sHelper;

    /**
     * Opens (and creates when missing) the database, returning it writable.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(LitePalApplication.getContext(), DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
