/*
 * Sets up the process on start: stores the application context for getContext, initialises app
 * config and the study record store, and registers two WEEX modules plus two page tags that the
 * router module can open as native activities.
 */
package com.hb.weex;

import android.app.Application;
import android.content.Context;

import com.alibaba.weex.commons.util.AppConfig;
import com.hb.studycontrol.sqlite.dao.StudyRecordDao;
import com.hb.weex.ui.course.CourseDetailActivity;
import com.hb.weex.ui.funguide.HelpActivity;
import com.hb.weex.weex.module.WXBusinessModule;
import com.hb.weex.weex.module.WXRouterModule;
import com.taobao.weex.WXSDKEngine;

/**
 * 应用入口：注册 WEEX 模块和可由 JS 打开的原生页面
 */
public class MyApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because later setup, and static fields elsewhere such as
        // AppManager.weexHtmlHost, read it.
        context = getApplicationContext();
        AppConfig.init(this);
        StudyRecordDao.init(this);
        WXSDKEngine.registerModule("business", WXBusinessModule.class);
        WXSDKEngine.registerModule("router", WXRouterModule.class);
        WXRouterModule.addNativePageTag("courseDetail", CourseDetailActivity.class);
        WXRouterModule.addNativePageTag("guide", HelpActivity.class);
    }
}
