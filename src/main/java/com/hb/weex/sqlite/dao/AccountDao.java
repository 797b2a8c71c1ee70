/*
 * Stores the accounts that have logged in on this device in a SQLite table keyed by user id, with
 * a login_time that orders them. The open helper is created lazily on first use, and every call
 * gets the writable database through it. saveAccount updates an existing row or inserts a new one,
 * getLastAccount reads the most recent login, and updatePasswordByUserId changes only the
 * password.
 */
package com.hb.weex.sqlite.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hb.weex.MyApplication;
import com.hb.weex.sqlite.model.DBAccount;

/**
 * 本机登录过的账号，最近登录的为最后一个
 */
public class AccountDao {
    private static SQLiteOpenHelper helper;

    private static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(MyApplication.getContext(), "account.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE account (user_id TEXT PRIMARY KEY, account TEXT, password TEXT, login_time INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * 保存登录的账号
     *
     * @return 1:新账号 2:已有账号 -1:保存失败
     */
    public static int saveAccount(String userId, String account, String password) {
        try {
            SQLiteDatabase db = getDatabase();
            ContentValues values = new ContentValues();
            values.put("account", account);
            values.put("password", password);
            values.put("login_time", System.currentTimeMillis());
            // Update first: if this user already has a row, account, password and time are
            // refreshed and 2 is returned. user_id is added only for the insert, so the update
            // never rewrites the key.
            if (db.update("account", values, "user_id = ?", new String[]{userId}) > 0) {
                return 2;
            }
            values.put("user_id", userId);
            // insertOrThrow raises a conflict as an exception, which the catch turns into -1.
            return db.insertOrThrow("account", null, values) >= 0 ? 1 : -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static DBAccount getLastAccount() {
        Cursor cursor = getDatabase().rawQuery(
                "SELECT user_id, account, password FROM account ORDER BY login_time DESC, rowid DESC LIMIT 1", null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            DBAccount dbAccount = new DBAccount();
            dbAccount.setUserId(cursor.getString(0));
            dbAccount.setAccount(cursor.getString(1));
            dbAccount.setPassword(cursor.getString(2));
            return dbAccount;
        } finally {
            cursor.close();
        }
    }

    public static void updatePasswordByUserId(String userId, String password) {
        ContentValues values = new ContentValues();
        values.put("password", password);
        getDatabase().update("account", values, "user_id = ?", new String[]{userId});
    }
}
