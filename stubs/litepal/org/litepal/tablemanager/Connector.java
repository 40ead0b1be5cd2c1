// Stand-in for LitePal 1.x's org.litepal.tablemanager.Connector: opens the one LitePal database of
// the app (Android SQLite). A model class's table is created when a call first uses it.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

public class Connector {

    /**
     * The name and version are fixed here; LitePal 1.x takes them from the dbname and version
     * entries of litepal.xml.
     */
    private static final String DATABASE_NAME = "litepal.db";
    private static final int DATABASE_VERSION = 1;

    private static SQLiteOpenHelper helper;
    private static Context openedWith;

    /** Opened anew when LitePalApplication was given another Context. */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (helper == null || openedWith != context) {
            if (helper != null) {
                helper.close();
            }
            openedWith = context;
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
