/*
 * Empty serializable placeholder for push message custom extras, with no fields.
 */
package com.hb.weex.net.model.jpushmessage;

import java.io.Serializable;

/**
 * 暂时无配置
 */
public class CustomizeExtraModel implements Serializable {
    public CustomizeExtraModel() {

    }
}
