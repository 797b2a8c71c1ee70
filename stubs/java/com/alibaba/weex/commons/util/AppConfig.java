/** Stand-in for the Weex app config: the launch values come from the app's own config resources. */
package com.alibaba.weex.commons.util;

import android.content.Context;
import android.content.res.Resources;

public class AppConfig {
    private static String launchUrl;
    private static String localUrl;
    private static boolean launchLocally;

    public static void init(Context context) {
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        launchUrl = res.getString(res.getIdentifier("launch_url", "string", pkg));
        localUrl = res.getString(res.getIdentifier("local_url", "string", pkg));
        launchLocally = res.getBoolean(res.getIdentifier("launch_locally", "bool", pkg));
    }

    public static boolean isLaunchLocally() {
        return launchLocally;
    }

    public static String getLocalUrl() {
        return localUrl;
    }

    public static String getLaunchUrl() {
        return launchUrl;
    }
}
