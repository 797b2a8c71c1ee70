/*
 * Keeps process-wide state in a lazily created singleton: the main server host from string
 * resources, an exam server domain set at runtime, and the logged-in user, whose presence alone
 * means logged in. initExam logs that user into the exam server and posts "true" or "false" on the
 * EventBus tag .EXAM_LOGIN_RESULT.
 */
package com.hb.weex;

import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import com.hb.weex.app.config.AppContextHolder;
import com.hb.weex.net.interfaces.ExamApi;
import com.hb.weex.net.interfaces.MessageHandler;
import com.hb.weex.net.model.ResultObject;
import com.hb.weex.net.model.user.UserModel;

import org.android.eventbus.eventbus.EventBus;

/**
 * 应用管理：服务器地址、当前登录用户、云考试登录
 */
public class AppManager {
    private static AppManager instance;
    /** 考试系统域名 **/
    private static String examServerDomain = "";
    /**
     * Resolved when the class loads, so MyApplication.onCreate must have stored the context before
     * AppManager is first touched.
     */
    public static String weexHtmlHost = MyApplication.getContext().getString(R.string.weex_html_host);
    public static String pgyApiKey = "";
    public static String pgyAppKey = "";

    private UserModel currentUser;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static void setExamServerDomain(String domain) {
        examServerDomain = domain;
    }

    public String getServerHost() {
        return MyApplication.getContext().getString(R.string.server_host);
    }

    /**
     * 服务器域名，如 127.0.0.1:18765
     */
    public String getServerDomain() {
        return Uri.parse(getServerHost()).getEncodedAuthority();
    }

    public String getExamServerHost() {
        return String.format("http://%s/", examServerDomain);
    }

    public UserModel getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserModel user) {
        currentUser = user;
    }

    public boolean isUserLogin() {
        return currentUser != null;
    }

    /**
     * 当前用户登录考试系统，结果以 "true"/"false" 发到 .EXAM_LOGIN_RESULT
     */
    public void initExam() {
        if (!isUserLogin()) {
            EventBus.getDefault().post("false", ".EXAM_LOGIN_RESULT");
            return;
        }
        // Must run before examLogin, which builds its URL from this domain; getExamPlatformInfo is
        // null until LoginHelper stores the platform context.
        setExamServerDomain(AppContextHolder.getInstance().getExamPlatformInfo().getExamServeDomain());
        ExamApi.examLogin(new MessageHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any head code other than 200, including the -1 that HttpRequest uses for a
                // network failure, posts "false".
                boolean ok = ((ResultObject) msg.obj).getHead().getCode() == 200;
                EventBus.getDefault().post(String.valueOf(ok), ".EXAM_LOGIN_RESULT");
            }
        }, currentUser.getUserId());
    }
}
