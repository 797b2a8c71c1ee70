/*
 * Runs a two-step login chain on the main thread: getUserInfo requests the user, and when that
 * answer arrives the same handler requests the platform context. Only after both succeed does it
 * store the context, make the user current in AppManager and save the account, passing the
 * AccountDao result to the listener. A non-200 answer at either step reports 0 and ends the chain.
 * The listener must be set through saveUserInfo before the answers arrive, or results are dropped.
 */
package com.hb.weex.app.helper;

import android.os.Looper;
import android.os.Message;

import com.hb.weex.AppManager;
import com.hb.weex.app.config.AppContextHolder;
import com.hb.weex.net.interfaces.AccountApi;
import com.hb.weex.net.interfaces.BasicDataApi;
import com.hb.weex.net.interfaces.MessageHandler;
import com.hb.weex.net.model.ResultObject;
import com.hb.weex.net.model.basicdata.GetApplicationContextResultData;
import com.hb.weex.net.model.user.UserModel;
import com.hb.weex.sqlite.dao.AccountDao;

/**
 * 登录成功后获取用户信息和平台上下文，设置当前用户并保存账号
 */
public class LoginHelper {

    public interface LoginResultListener {
        /**
         * @param saveMessage 1:新账号已保存 2:已有账号已更新 -1:用户信息已取得但账号未能保存 0:获取用户信息失败
         */
        void saveUserInfo(int saveMessage);
    }

    private LoginResultListener listener;
    private String account;
    private String password;
    private UserModel user;

    private MessageHandler handler = new MessageHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResultObject result = (ResultObject) msg.obj;
            // Checked before the action id, so a failure at the second step also reports 0, even
            // though user info was already received.
            if (result.getHead().getCode() != 200) {
                onResult(0);
            } else if (msg.what == AccountApi.GET_USER_INFO) {
                // Kept in a field because the platform context answer arrives in a later, separate
                // message.
                user = ResultObject.getData(result, UserModel.class);
                BasicDataApi.getApplicationContext(handler);
            } else if (msg.what == BasicDataApi.GET_APPLICATION_CONTEXT) {
                AppContextHolder.getInstance().setApplicationContext(
                        ResultObject.getData(result, GetApplicationContextResultData.class));
                AppManager.getInstance().setCurrentUser(user);
                onResult(AccountDao.saveAccount(user.getUserId(), account, password));
            }
        }
    };

    private void onResult(int saveMessage) {
        if (listener != null) {
            listener.saveUserInfo(saveMessage);
        }
    }

    public void saveUserInfo(LoginResultListener listener) {
        this.listener = listener;
    }

    public void getUserInfo(String account, String password) {
        this.account = account;
        this.password = password;
        AccountApi.getUserInfo(handler, account, password);
    }
}
