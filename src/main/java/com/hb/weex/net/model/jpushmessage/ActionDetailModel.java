/*
 * Serializable bean for the detail of a push action: an int type and a string value, whose meaning
 * the bean leaves to its reader.
 */
package com.hb.weex.net.model.jpushmessage;

import java.io.Serializable;

/**
 * 推送动作的详细配置
 */
public class ActionDetailModel implements Serializable {
    private int type;//类型
    private String value;//值

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
