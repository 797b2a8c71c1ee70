package com.hb.weex.net.model.jpushmessage;

/**
 * 暂时无配置
 */
public class CustomizeExtraModel {
    /**
     * Has no fields. JPushMessageModel creates one when customizeExtras is absent.
     */
    public CustomizeExtraModel() {

    }
}
