/*
 * Singleton that keeps small settings in a private "app_context" SharedPreferences file and the
 * platform context in memory. Writes use apply, so they are saved to disk asynchronously, while
 * later reads in the same process already see the new value. The in-memory context is null until
 * setApplicationContext is called and is lost when the process ends, and getExamPlatformInfo
 * returns that same object.
 */
package com.hb.weex.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.hb.weex.MyApplication;
import com.hb.weex.net.model.basicdata.GetApplicationContextResultData;

/**
 * 应用上下文：首次启动标记和开关状态存于 SharedPreferences，平台上下文在登录时取得
 */
public class AppContextHolder {
    private static AppContextHolder instance;
    private GetApplicationContextResultData applicationContext;

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences("app_context", Context.MODE_PRIVATE);
    }

    public int getFirstStartFlag() {
        // Defaults to 0 when no flag was ever saved.
        return getPreferences().getInt("firstStartFlag", 0);
    }

    public void setFirstStartFlag(int flag) {
        getPreferences().edit().putInt("firstStartFlag", flag).apply();
    }

    /** 仅在WIFI下播放 **/
    public boolean getSwitchButtonState() {
        // Defaults to false, so playback is not limited to WIFI until the user turns it on.
        return getPreferences().getBoolean("switchButtonState", false);
    }

    public void setSwitchButtonState(boolean state) {
        getPreferences().edit().putBoolean("switchButtonState", state).apply();
    }

    /** 推送开关 **/
    public boolean getPushState() {
        // Push is on by default when nothing was saved.
        return getPreferences().getBoolean("pushState", true);
    }

    public void setPushState(boolean state) {
        getPreferences().edit().putBoolean("pushState", state).apply();
    }

    public GetApplicationContextResultData getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(GetApplicationContextResultData applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** 考试平台信息，即平台上下文 **/
    public GetApplicationContextResultData getExamPlatformInfo() {
        return applicationContext;
    }
}
