/*
 * Serializable bean for the logged-in user; LoginHelper fills it from the user info reply,
 * AppManager keeps it, and its userId keys the saved account and the exam login.
 */
package com.hb.weex.net.model.user;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserModel implements Serializable {
    private String userId;//用户id
    private String userName;//姓名
    private String account;//登录账号

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
