/** Stand-in for the study-control library's record store (its own SQLite database). */
package com.hb.studycontrol.sqlite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StudyRecordDao {

    private static final String DB_NAME = "study_record.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "study_record";

    private static Context appContext;
    private static DbHelper helper;

    /** Called once at start; keeps the application context. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        if (helper != null) {
            // a new start drops the old connection
            helper.close();
            helper = null;
        }
    }

    /**
     * Deletes every record of the given user.
     *
     * @return the number of rows removed
     */
    public static synchronized int deleteStudyRecord(String userId) {
        if (userId == null) {
            return 0;
        }
        DbHelper h = getHelper();
        if (h == null) {
            return 0;
        }
        SQLiteDatabase db = h.getWritableDatabase();
        return db.delete(TABLE, "user_id = ?", new String[]{userId});
    }

    private static DbHelper getHelper() {
        if (helper == null && appContext != null) {
            helper = new DbHelper(appContext);
        }
        return helper;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                    + " (user_id TEXT, courseware_id TEXT, progress REAL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // only one version so far
        }
    }
}
