/*
 * Builds account requests against the main server host; each sends account and password as GET
 * query parameters and delivers the ResultObject to the handler, with the matching action id as
 * msg.what.
 */
package com.hb.weex.net.interfaces;

import android.os.Handler;

import com.hb.weex.AppManager;

/**
 * 账号相关接口
 */
public class AccountApi {
    /** 账号登录 **/
    public static final int ACCOUNT_LOGIN = 0x101;
    /** 获取用户信息 **/
    public static final int GET_USER_INFO = 0x102;

    public static void accountLogin(Handler handler, String account, String password) {
        HttpRequest.send(handler, ACCOUNT_LOGIN, AppManager.getInstance().getServerHost(), "account/login",
                "account", account, "password", password);
    }

    public static void getUserInfo(Handler handler, String account, String password) {
        HttpRequest.send(handler, GET_USER_INFO, AppManager.getInstance().getServerHost(), "account/userInfo",
                "account", account, "password", password);
    }
}
