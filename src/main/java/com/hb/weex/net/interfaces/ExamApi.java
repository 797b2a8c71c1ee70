/*
 * Sends requests to the exam server, whose base URL comes from AppManager.getExamServerHost, so
 * the exam domain must be set first, as initExam does before examLogin.
 */
package com.hb.weex.net.interfaces;

import android.os.Handler;

import com.hb.weex.AppManager;

/**
 * 云考试接口，发往考试系统
 */
public class ExamApi {
    /** 考试系统登录 **/
    public static final int EXAM_LOGIN = 0x601;
    /** 考试结果 **/
    public static final int GET_EXAM_PAPER_RESULT = 0x611;

    public static void examLogin(Handler handler, String userId) {
        HttpRequest.send(handler, EXAM_LOGIN, AppManager.getInstance().getExamServerHost(), "exam/login",
                "userId", userId);
    }

    public static void getExamPaperResult(Handler handler, String trainingClassId) {
        HttpRequest.send(handler, GET_EXAM_PAPER_RESULT, AppManager.getInstance().getExamServerHost(), "exam/paperResult",
                "trainingClassId", trainingClassId);
    }
}
