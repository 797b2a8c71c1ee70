/** Stand-in for the maker's push library: turns JPush delivery on and off. */
package com.hb.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class PushManager {

    public static void openPush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }
}
