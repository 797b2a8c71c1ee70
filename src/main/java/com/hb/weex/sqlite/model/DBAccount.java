/*
 * Plain holder for one saved account row, filled by AccountDao.getLastAccount from the user_id,
 * account and password columns; login_time is not carried.
 */
package com.hb.weex.sqlite.model;

/**
 * 本机登录过的账号
 */
public class DBAccount {
    private String userId;
    private String account;
    private String password;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
