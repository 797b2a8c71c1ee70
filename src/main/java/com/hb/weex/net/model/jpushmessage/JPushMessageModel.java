/*
 * Holds a push message made of an action type number, an ActionDetailModel and a
 * CustomizeExtraModel. Both object getters create a default instance when the field is null and
 * keep it, so a message built without those parts still hands out non-null objects.
 */
package com.hb.weex.net.model.jpushmessage;

import java.io.Serializable;

/**
 * 推送消息
 * - "actionType"
 * - "actionDetail"
 * - "customizeExtras"
 */
public class JPushMessageModel implements Serializable {


    public JPushMessageModel() {

    }

    /**
     * 推送动作类型
     */
    private int actionType;


    /**
     * 详细的配置控制
     */
    private ActionDetailModel actionDetail;

    /**
     * 暂时无配置
     */
    private CustomizeExtraModel customizeExtras;


    public ActionDetailModel getActionDetail() {
        if (actionDetail == null) {
            actionDetail = new ActionDetailModel();
        }
        return actionDetail;
    }

    /**
     * Reads 0 when never set; nothing in this class maps the number to an action.
     */
    public int getActionType() {
        return actionType;
    }

    public CustomizeExtraModel getCustomizeExtras() {
        if (customizeExtras == null) {
            customizeExtras = new CustomizeExtraModel();
        }
        return customizeExtras;
    }

    public void setActionDetail(ActionDetailModel actionDetail) {
        this.actionDetail = actionDetail;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCustomizeExtras(CustomizeExtraModel customizeExtras) {
        this.customizeExtras = customizeExtras;
    }
}
