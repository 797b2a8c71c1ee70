/*
 * Requests basic data from the main server host, tagging each answer with its action id so that
 * one handler can tell the replies apart.
 */
package com.hb.weex.net.interfaces;

import android.os.Handler;

import com.hb.weex.AppManager;

/**
 * 基础数据接口
 */
public class BasicDataApi {
    /** 平台上下文 **/
    public static final int GET_APPLICATION_CONTEXT = 0xB01;
    /** 城市列表 **/
    public static final int GET_CITY_LIST = 0xB02;

    public static void getApplicationContext(Handler handler) {
        HttpRequest.send(handler, GET_APPLICATION_CONTEXT, AppManager.getInstance().getServerHost(),
                "basicdata/applicationContext");
    }

    /**
     * @param provinceCode 省份编码，为空时取全部
     */
    public static void getCityList(Handler handler, String provinceCode) {
        // A null provinceCode is still sent, as "provinceCode=" with no value.
        HttpRequest.send(handler, GET_CITY_LIST, AppManager.getInstance().getServerHost(), "basicdata/cityList",
                "provinceCode", provinceCode);
    }
}
