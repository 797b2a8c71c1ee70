/*
 * Sends course requests to the main server host. Course detail and chapter list take the same
 * three identifiers, while the test detail and enter-test requests also carry a test type. Each
 * answer arrives on the given handler with the action id constant as msg.what, so callers can
 * route replies.
 */
package com.hb.weex.net.interfaces;

import android.os.Handler;

import com.hb.weex.AppManager;

/**
 * 课程接口
 */
public class CourseApi {
    /** 课程详情 **/
    public static final int GET_COURSE_DETAIL = 0x201;
    /** 课后测验详情 **/
    public static final int GET_COURSE_TEST_DETAIL = 0x210;
    /** 进入测验条件 **/
    public static final int GET_ENTER_TEST_CONDITION = 0x211;
    /** 课程目录 **/
    public static final int GET_COURSE_CHAPTER_LIST = 0x705;

    public static void getCourseDetail(Handler handler, String lessonId, String trainingClassId, String playModel) {
        HttpRequest.send(handler, GET_COURSE_DETAIL, AppManager.getInstance().getServerHost(), "course/detail",
                "lessonId", lessonId, "trainingClassId", trainingClassId, "playModel", playModel);
    }

    public static void getCourseChapterList(Handler handler, String lessonId, String trainingClassId, String playModel) {
        HttpRequest.send(handler, GET_COURSE_CHAPTER_LIST, AppManager.getInstance().getServerHost(), "course/chapterList",
                "lessonId", lessonId, "trainingClassId", trainingClassId, "playModel", playModel);
    }

    public static void getCourseTestDetail(Handler handler, String lessonId, int testType, String trainingClassId) {
        // The int test type is sent as decimal text, so 2 becomes "testType=2".
        HttpRequest.send(handler, GET_COURSE_TEST_DETAIL, AppManager.getInstance().getServerHost(), "course/testDetail",
                "lessonId", lessonId, "testType", String.valueOf(testType), "trainingClassId", trainingClassId);
    }

    public static void getEnterTestCondition(Handler handler, String lessonId, String trainingClassId, int testType) {
        // The argument order differs from getCourseTestDetail: here the class id comes before the
        // test type, and the query keeps that order too.
        HttpRequest.send(handler, GET_ENTER_TEST_CONDITION, AppManager.getInstance().getServerHost(), "course/enterTest",
                "lessonId", lessonId, "trainingClassId", trainingClassId, "testType", String.valueOf(testType));
    }
}
