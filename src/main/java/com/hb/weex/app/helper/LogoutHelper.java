/*
 * Logs out by clearing AppManager's current user, after which isUserLogin returns false.
 */
package com.hb.weex.app.helper;

import android.app.Activity;
import android.os.Handler;

import com.hb.weex.AppManager;

/**
 * 退出登录
 */
public class LogoutHelper {
    public static void logout(Activity activity, Handler handler) {
        AppManager.getInstance().setCurrentUser(null);
    }
}
