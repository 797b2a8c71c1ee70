/** Stand-in for the study-control library's record store (its own SQLite database). */
package com.hb.studycontrol.sqlite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StudyRecordDao {
    private static SQLiteOpenHelper helper;

    /** Called once at start. */
    public static void init(Context context) {
        helper = new SQLiteOpenHelper(context, "study_record.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE study_record (user_id TEXT, courseware_id TEXT, progress REAL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Deletes every study record of the user. */
    public static int deleteStudyRecord(String userId) {
        return helper.getWritableDatabase().delete("study_record", "user_id = ?", new String[]{userId});
    }
}
