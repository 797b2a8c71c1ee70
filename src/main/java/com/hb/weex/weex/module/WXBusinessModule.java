/*
 * Bridges Weex JavaScript pages to native account, push, update, phone, image-saving,
 * region-picker and exam features. JS calls the @JSMethod methods on the UI thread, and answers go
 * back either through JSCallback objects held in fields until an asynchronous result arrives, or
 * through global events fired on mInstance.mWXSDKInstance (login state, server host, app context,
 * push messages). A login travels from accountLogin to AccountApi, whose reply reaches
 * mHandlerNetwork, then loginFinished and onLoginResult; that method has LoginHelper fetch and
 * save user info and then reports to JS through both updateLoginState and loginCallback.
 * setServerHost, updateLoginState and setUser throw while mIsInit is false, so initModule pushes
 * host, login state and app context in one guarded block. Exam login registers this module on the
 * EventBus, and the exam submission handler unregisters it.
 */
package com.hb.weex.weex.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.hb.common.android.file.FileUtils;
import com.hb.common.android.util.EncryptUtils;
import com.hb.common.android.log.Logger;
import com.hb.jpush.PushManager;
import com.hb.net.download.core.Downloader;
import com.hb.paper.net.model.exam.EventSubmitQuestionAnswerResult;
import com.hb.studycontrol.sqlite.dao.StudyRecordDao;
import com.hb.update.UpdateManager;
import com.hb.update.net.model.UpdateResponseModel;
import com.hb.weex.AppManager;
import com.hb.weex.MyApplication;
import com.hb.weex.R;
import com.hb.weex.app.config.AppContextHolder;
import com.hb.weex.app.helper.LeakPopDialog;
import com.hb.weex.app.helper.LoginHelper;
import com.hb.weex.app.helper.LogoutHelper;
import com.hb.weex.util.ToastUtil;
import com.hb.weex.net.interfaces.AccountApi;
import com.hb.weex.net.interfaces.MessageHandler;
import com.hb.weex.net.model.ResultObject;
import com.hb.weex.net.model.account.CityModel;
import com.hb.weex.net.model.account.DistrictModel;
import com.hb.weex.net.model.basicdata.GetApplicationContextResultData;
import com.hb.weex.net.model.course.LeakPopQuestionData;
import com.hb.weex.net.model.jpushmessage.JPushMessageModel;
import com.hb.weex.net.model.user.UserModel;
import com.hb.weex.sqlite.dao.AccountDao;
import com.hb.weex.sqlite.model.DBAccount;
import com.hb.weex.ui.account.widget.RegionSelector;
import com.hb.weex.ui.demo.DemoActivity;
import com.hb.weex.ui.exam.ExamPaperResultctivity;
import com.hb.weex.weex.WXPageActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.GrantPermissionActivity;
import kr.co.namee.permissiongen.util.PermissionUtils;

import org.android.eventbus.eventbus.EventBus;
import org.android.eventbus.eventbus.Subcriber;

/**
 * 为 WEEX 提供与业务相关的接口模块，
 * 用于 WEEX 与 JAVA 之间的通信，如提供用户登录状态
 **/
public class WXBusinessModule extends WXBaseModule
        implements RegionSelector.OnSelectListener, GrantPermissionActivity.PermissionGrantListener {
    /**
     * Holds the callback from the latest selectArea call until the region dialog reports a choice
     * through onSelectOk.
     */
    private JSCallback mSelectAreaCallback;
    /**
     * Created lazily by getSelectAreaDialog and reused for later selections.
     */
    protected RegionSelector mSelectAreaDialog;
    /**
     * Set by examLogin and answered by onExamLoginResult with true or false.
     */
    private JSCallback examLoginCallback;
    /**
     * Params from examLogin; onExamLoginResult only reports true while this is non-null.
     */
    private HashMap<String, Object> examParams;

    //删除学习缓存
    @JSMethod(uiThread = true)
    public void clearStudyCache() {
        // Needs a logged-in user, because the result of getCurrentUser() is dereferenced without a
        // null check.
        StudyRecordDao.deleteStudyRecord(AppManager.getInstance().getCurrentUser().getUserId());
    }

    /**
     * Only the three-argument accountLogin sets this, and nothing clears it. A later login started
     * by the two-argument overload or by jpushSwitchJ therefore still reports to the last callback
     * stored.
     */
    private JSCallback loginCallback;

    /**
     * 将应用上下文传给JS
     */
    public static void appContextToJS() {
        // Serialises the context holder's data to a JSON string under "data" and fires
        // "UpdateAppContext". Unlike setServerHost, there is no mIsInit check, so mInstance must
        // already be set.
        GetApplicationContextResultData applicationContext =  AppContextHolder.getInstance().getApplicationContext();
        Map<String, Object> params = new HashMap<>();
        params.put("data", JSON.toJSONString(applicationContext));
        mInstance.mWXSDKInstance.fireGlobalEventCallback("UpdateAppContext", params);
    }

    /**
     * 通知js 数据返回
     * @param jPushMessageModel
     */
    public static void jumpJpushRequirePage(JPushMessageModel jPushMessageModel) {
        // The push message travels as a JSON string under "data", so the JS listener has to parse
        // it.
        Map<String, Object> params = new HashMap<>();
        params.put("data", JSON.toJSONString(jPushMessageModel));
        mInstance.mWXSDKInstance.fireGlobalEventCallback("JumpJpushRequirePage", params);
    }

    //退出登录
    @JSMethod(uiThread = true)
    public void loginOut(){
        // Logs out first, then posts "2" on the ".LOGIN_STATE" tag for EventBus subscribers, then
        // refreshes the page. The cast requires the current activity to be a WXPageActivity.
        LogoutHelper.logout(WXPageActivity.getCurrentWxPageActivity(), new Handler());
        EventBus.getDefault().post("2", ".LOGIN_STATE");
        WXPageActivity wxPageActivity = (WXPageActivity) WXPageActivity.getCurrentWxPageActivity();
        wxPageActivity.refresh();
    }


    //取上次登录的账号
    @JSMethod(uiThread = true)
    public void requestUserLoginAccount(JSCallback callback){
        // JS gets a callback only when a previous account is stored; otherwise the callback is
        // never invoked.
        DBAccount dbAccount = AccountDao.getLastAccount();
        if(null != dbAccount)
            callback.invoke(dbAccount.getAccount());
    }



    /**
     * From Android M on, CALL_PHONE is checked at runtime. If it is denied,
     * GrantPermissionActivity is started with the permission list, and this module is registered
     * as its static listener so onGrantSuccess can continue. Below M, the number is dialled at
     * once. The context is cast to Activity, so it must be one.
     */
    public void callPhonePermission(Context context, String phoneNum) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.CALL_PHONE};
            if (PermissionUtils.findDeniedPermissions(((Activity) context), permissions).size() == 0) {
                    callPhone(context, phoneNum);
            } else {
                Intent intent = new Intent(context, GrantPermissionActivity.class);
                intent.putExtra("PARAM_PERMISSION_NAME_LIST", permissions);
                GrantPermissionActivity.mGrantedListener = this;
                context.startActivity(intent);
            }
        } else {
            callPhone(context, phoneNum);
        }
    }

    @Override
    public void onGrantSuccess() {
        // The grant listener takes no arguments, so the number comes from the telPhone field that
        // callTel stored before asking for permission.
        callPhone(WXPageActivity.getCurrentWxPageActivity(), telPhone);
    }

    //拨打电话
    @JSMethod(uiThread = true)
    public void callTel(String telPhone){
        // Stored before the permission check so that onGrantSuccess can dial the same number after
        // the user grants access.
        this.telPhone = telPhone;
        Activity currentWxPageActivity = WXPageActivity.getCurrentWxPageActivity();
        // A null or empty number shows a toast instead of dialling. Exceptions from the permission
        // flow or from dialling are printed and swallowed.
        if (telPhone != null && !telPhone.equals("")) {
            try {
                callPhonePermission(currentWxPageActivity, telPhone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(currentWxPageActivity, "\u53f7\u7801\u4e0d\u5b58\u5728");
        }
    }


    //push
    //Push推送开关
    @JSMethod(uiThread = true)
    public void jpushSwitchJ(boolean change){
        // Opens or stops push through the current page. Then, when an earlier accountLogin stored
        // both account and password, the login is repeated; its reply goes through the usual
        // onLoginResult path and updates login state in JS.
        Activity currentWxActivity = WXPageActivity.getCurrentWxPageActivity();
        if(change){
            PushManager.openPush(currentWxActivity);
        }else{
            PushManager.stopPush(currentWxActivity);
        }
        if (account != null && password != null)
            AccountApi.accountLogin(mHandlerNetwork, account, password);
    }

    /**
     * Built as a field initialiser, so it binds to the main looper of the page that is current
     * when the module is constructed; login replies are therefore handled on that thread. Each
     * message goes to loginFinished after MessageHandler's own handling.
     */
    protected Handler mHandlerNetwork = new MessageHandler(WXPageActivity.getCurrentWxPageActivity().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loginFinished(msg);
        }
    };

    private void loginFinished(Message msg) {
        // Messages without a ResultObject are dropped, so neither an event nor a callback is sent
        // for them.
        if (msg.obj == null || !(msg.obj instanceof ResultObject)) {
            return;
        }
        onLoginResult((ResultObject) msg.obj);
    }

    //用户登录
    private String account;
    /**
     * Credentials kept from the last accountLogin call. onLoginResult passes them to
     * LoginHelper.getUserInfo, and jpushSwitchJ reuses them to log in again.
     */
    private String password;
    @JSMethod(uiThread = true)
    public void accountLogin(String account, String password){
        // This overload sets no callback, so the result reaches JS through the updateLoginState
        // event, plus any loginCallback left by an earlier three-argument call.
        this.account = account;
        this.password = password;
        Logger.d("1512>>>>", "account:"+account);
        AccountApi.accountLogin(mHandlerNetwork, account, password);
    }

    /**
     * 用户使用账号密码登录
     * @param account 账号
     * @param password  密码
     * @param callback 登录结果回调
     */
    @JSMethod(uiThread = true)
    public void accountLogin(String account, String password, JSCallback callback) {
        // The callback is stored before the request because the reply arrives later through
        // mHandlerNetwork.
        this.account = account;
        this.password = password;
        loginCallback = callback;
        Logger.d("1512>>>>", "account:"+account);
        AccountApi.accountLogin(mHandlerNetwork, account, password);
    }

    /**
     * 对登录返回后的结果进行处理，并回调
     * @param result
     */
    private void onLoginResult(ResultObject result) {
        // Maps the server code to a JS state. For 200, the user info is fetched and the listener
        // decides: saveMessage 1 or 2 gives state 1 and status 6, -1 gives state 2 and status 6,
        // and anything else gives state -1 and status 0. For 501, state is -1 with the
        // wrong-credentials message; any other code gives state -1 with the login_cas_fail
        // message.
        final Context context = MyApplication.getContext();
        if (result.getHead().getCode() == 200) {
            // The listener is installed before getUserInfo is called so that it is in place when
            // the fetched user info is saved. When both stored credentials are null, the method
            // returns before either step and reports nothing.
            LoginHelper loginHelper = new LoginHelper();
            if (account == null && password == null)
                return;
            //保存用户信息
            loginHelper.saveUserInfo(new LoginHelper.LoginResultListener() {
                @Override
                public void saveUserInfo(int saveMessage) {
                    if (saveMessage == 1 || saveMessage == 2) {
                        try {
                            updateLoginState(context, 1, context.getResources().getString(R.string.login_success), AppManager.getInstance().getCurrentUser());
                            onLoginCallback(context, 6, "\u767b\u5f55\u6210\u529f");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (saveMessage == -1) {
                        try {
                            // Example: saveMessage -1 fires updateLoginState with state 2 and the
                            // success text, then invokes the callback with status 6.
                            updateLoginState(context, 2, context.getResources().getString(R.string.login_success), AppManager.getInstance().getCurrentUser());
                            onLoginCallback(context, 6, "\u767b\u5f55\u6210\u529f");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //登陆失败，获取用户信息失败
                        try {
                            updateLoginState(context, -1, context.getResources().getString(R.string.get_user_info_fail), AppManager.getInstance().getCurrentUser());
                            onLoginCallback(context, 0, "\u767b\u5f55\u5931\u8d25");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            //获取用户信息
            loginHelper.getUserInfo(account, password);
        } else if (result.getHead().getCode() == 501) {
            //返回501，账号或密码错误
            try {
                // updateLoginState throws if the module is not initialised, and that exception
                // skips the following callback because both calls share one try.
                updateLoginState(context, -1, context.getResources().getString(R.string.account_or_pwd_wrong), AppManager.getInstance().getCurrentUser());
                onLoginCallback(context, 0, context.getResources().getString(R.string.account_or_pwd_wrong));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
                // Here the callback runs before updateLoginState, so JS still gets status 0 even
                // when the state event throws.
                try {
                    onLoginCallback(context, 0, context.getResources().getString(R.string.login_cas_fail));
                    updateLoginState(context, -1, context.getResources().getString(R.string.login_cas_fail), AppManager.getInstance().getCurrentUser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    protected void onLoginCallback(Context context, int result, String message){

        // Sends status and message to JS; a null message becomes "", so the key is always present.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("status", result);
        resultMap.put("message", message == null ? "" : message);
        if(loginCallback != null)
            loginCallback.invoke(resultMap);
    }

    /**
     * 登录过期，打开登录页并刷新当前页面
     */
    public static void loginOverdue(){
        // Does nothing without a current page. A failure to open "/login" is printed, and the page
        // is still refreshed afterwards.
        Activity activity = WXPageActivity.getCurrentWxPageActivity();
        if (activity != null) {
            try {
                WXRouterModule.openJSPage(activity, "/login", null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WXPageActivity wxPageActivity = (WXPageActivity)activity;
            wxPageActivity.refresh();
        }
    }


    public RegionSelector getSelectAreaDialog() {
        // The dialog is tied to the page that was current when it was first created. The listener
        // is set again on every call, so selections always come back to this module.
        if (mSelectAreaDialog == null) {
            mSelectAreaDialog = new RegionSelector(WXPageActivity.getCurrentWxPageActivity());
        }
        mSelectAreaDialog.setOnSelectListener(this);
        return mSelectAreaDialog;
    }
    /**
     * 地区选择选中确定
     */
    @Override
    public void onSelectOk(CityModel cityModel, DistrictModel districtModel) {
        // Incomplete selections are ignored. Province and city fields come from cityModel and
        // district fields from districtModel, and the map is sent only when a selectArea callback
        // is waiting.
        if(cityModel == null || districtModel == null)
            return;
        try {
            HashMap<String,Object> map = new HashMap<>();
            if (mSelectAreaCallback != null) {
                //省 cityModel
                map.put("provinceCode",cityModel.getProvinceCode());
                map.put("provinceName",cityModel.getProvinceName());
                //市
               map.put("cityCode",cityModel.getCityCode());
               map.put("cityName",cityModel.getCityName());
                //县
                map.put("districtCode",districtModel.getDistrictCode());
                map.put("districtName", districtModel.getDistrictName());
                mSelectAreaCallback.invoke(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String telPhone;

    private void callPhone(Context context, String phoneNum) {
        // The number becomes the scheme-specific part of a "tel" URI and is handed to ACTION_DIAL.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.fromParts("tel", phoneNum, null));
        context.startActivity(intent);
    }




    public static void setServerHost() throws Exception{
        // Requires initialisation and fires "setServerHost" with the map built by
        // serverHostParams.
        if(!mIsInit){
            throw new Exception("\u672a\u521d\u59cb\u5316 WXBusinessModule");
        }
        mInstance.mWXSDKInstance.fireGlobalEventCallback("setServerHost", serverHostParams());
    }

    //获取当前版本
    @JSMethod(uiThread = true)
    public void hasNewVersion(final JSCallback callback) {
        // Status 0 sends hasNewVersion true with the response model as versionInfo, and status 1
        // sends false. Any other status, or a null callback, sends nothing.
        UpdateManager.checkIsUpdateWithPgy(WXPageActivity.getCurrentWxPageActivity(),
                AppManager.pgyApiKey, AppManager.pgyAppKey,
                new UpdateManager.UpdateCallback() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponseModel updateResponseModel) {
                        if(callback != null && updateStatus == 0){
                            Map<String, Object> params = new HashMap<>();
                            params.put("hasNewVersion", true);
                            params.put("versionInfo", updateResponseModel);
                            callback.invoke(params);
                        }else if(callback != null && updateStatus == 1){
                            Map<String, Object> params = new HashMap<>();
                            params.put("hasNewVersion", false);
                            callback.invoke(params);
                        }
                    }
                });
    }

    //初始化时把服务器地址、登录状态和应用上下文传给JS
    @Override
    @JSMethod(uiThread = true)
    public void initModule() {
        // Order: server host, then login state when a user is logged in, then app context. Since
        // setServerHost throws before initialisation, such an exception skips the later steps as
        // well.
        try {
            setServerHost();
            if (AppManager.getInstance().isUserLogin()) {
                Context context = MyApplication.getContext();
                updateLoginState(context, 1, context.getResources().getString(R.string.login_success), AppManager.getInstance().getCurrentUser());
            }
            appContextToJS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新APP用
    @JSMethod(uiThread = true)
    public void updateApp(){
        // Starts the update flow from the current page with the same keys that hasNewVersion uses.
        UpdateManager.pgyUpdate(WXPageActivity.getCurrentWxPageActivity(), AppManager.pgyApiKey, AppManager.pgyAppKey);
    }


    //updatePassword
    //更新密码
    @JSMethod(uiThread = true)
    public void updatePassword(String newPassword){
       // Writes the new password into the local account record keyed by the current user's id.
       // Needs a logged-in user.
       AccountDao.updatePasswordByUserId(AppManager.getInstance().getCurrentUser().getUserId(), newPassword);
    }

    //获取原生模式切换按钮状态
    @JSMethod(uiThread = true)
    public void getPlayInWifiState(JSCallback callback){
        // The stored switch state is returned under "isPlayInWifiState". A null callback raises an
        // exception that is only printed.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("isPlayInWifiState", AppContextHolder.getInstance().getSwitchButtonState());
            callback.invoke(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod(uiThread = true)
    public void getServerHost(JSCallback callback){
        // Returns the same map that setServerHost fires as an event, but directly to the caller.
        if(callback != null){
            callback.invoke(serverHostParams());
        }
    }
    //updatePlayInWifiState
    //更新原生模式切换按钮
    @JSMethod(uiThread = true)
    public void updatePlayInWifiState(boolean isChange){
        // Only stores the flag; no event is sent to JS.
        AppContextHolder.getInstance().setSwitchButtonState(isChange);
    }

    //updatePushState
    //更新推送开关状态
    @JSMethod(uiThread = true)
    public void updatePushState(boolean isChange){
        // Stores the flag, then switches push using the application context. Unlike jpushSwitchJ,
        // it does not repeat the login.
        AppContextHolder.getInstance().setPushState(isChange);
        Context context = MyApplication.getContext();
        if(isChange){
            PushManager.openPush(context);
        }else{
            PushManager.stopPush(context);
        }
    }
    //获取推送开关状态
    @JSMethod(uiThread = true)
    public void getPushState(JSCallback callback){
        try {
            HashMap<String, Object> params = new HashMap<>();
            // Same pattern as getPlayInWifiState, with the key "isOpenPushState".
            params.put("isOpenPushState", AppContextHolder.getInstance().getPushState());
            callback.invoke(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static  Map<String, Object> serverHostParams(){
        String serverHost = AppManager.getInstance().getServerHost();
        String picHost = AppManager.getInstance().getServerDomain();
        String weexHtmlHost = AppManager.weexHtmlHost;
        if(serverHost == null){
            serverHost = "";
        }
        if(picHost == null){
            picHost = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("host", serverHost);
        picHost = picHost.indexOf("http://")< 0 && picHost.indexOf("https://") < 0?String.format("http://%s" , picHost):picHost;
        params.put("picHost", picHost );
        params.put("weexHtmlHost", weexHtmlHost);
        params.put("businessPlatform", AppContextHolder.getInstance().getApplicationContext());
        return  params;
    }

    //设置JPush推送
    public static void setJPushMessageState(boolean isSuccess){
        // Sends the boolean under "data" through the "setJPushMessageState" event, with no mIsInit
        // check.
        Map<String,Object> data = new HashMap<>();
        data.put("data",isSuccess);
        mInstance.mWXSDKInstance.fireGlobalEventCallback("setJPushMessageState", data);
    }


    /**
     * 更新登录状态到JS里
     */
    public static void updateLoginState(Context context, int state, String message, UserModel user) throws Exception{
        // Throws before initialisation, which is why every caller in this class wraps it in try.
        // The states sent from this class are 1, 2 and -1. The message falls back to "", and
        // "user" is added only when non-null.
        if(!mIsInit){
            throw new Exception("\u672a\u521d\u59cb\u5316 WXBusinessModule");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("message", message == null ? "" :message);
        if(user != null)
            params.put("user", user);
        Logger.d("1512>>>>", "\u767b\u5f55\u4f20js\u7684\u6570\u636e>>>>"+ JSON.toJSONString(params));
        mInstance.mWXSDKInstance.fireGlobalEventCallback("updateLoginState", params);
    }
    public static void setUser(Context context, UserModel user)throws Exception{
        // A null user is replaced by an empty UserModel, so the "user" key is always sent.
        if(!mIsInit){
            throw new Exception("\u672a\u521d\u59cb\u5316 WXBusinessModule");
        }
        if(user == null)
            user = new UserModel();
        Map<String, Object> params = new HashMap<>();
        params.put("user", user);
        mInstance.mWXSDKInstance.fireGlobalEventCallback("setCurrentUser", params);
    }

    //保存图片到本地
    @JSMethod(uiThread = true)
    public void savePicToMobile(final String downPath, final JSCallback callback){
        // From Android M on, a missing storage permission starts GrantPermissionActivity and
        // returns without invoking the callback, because no grant listener is set here. JS has to
        // call again once permission is granted.
        final Context context = WXPageActivity.getCurrentWxPageActivity();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            //验证权限
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (PermissionUtils.findDeniedPermissions(WXPageActivity.getCurrentWxPageActivity(), permissions).size() != 0) {
                Intent intent = new Intent(context, GrantPermissionActivity.class);
                intent.putExtra("PARAM_PERMISSION_NAME_LIST", permissions);
                context.startActivity(intent);
                return;
            }
        }
        String suffix = null;
        // A suffix is taken only when the last dot comes after the last slash. For example,
        // "a/b/c.png" yields ".png", while "a.b/c" has its dot at 1 before the slash at 3 and
        // yields "".
        int dot = downPath.lastIndexOf(".");
        if (dot > downPath.lastIndexOf("/"))
            suffix = downPath.substring(dot, downPath.length());
        if(suffix == null){
            suffix = "";
        }

        // Files go to "DCIM/CER/" under the app's own cache directory, which is created first. The
        // file name is EncryptUtils.getPassword16(downPath) followed by the suffix.
        File localFile = StorageUtils.getOwnCacheDirectory(context, "DCIM/CER/");
        FileUtils.createDir(localFile.getAbsolutePath());
        Downloader.downFile(
                String.format("%s%s", EncryptUtils.getPassword16(downPath), suffix),
                localFile.getAbsolutePath(),
                downPath,
                new Downloader.DownloadListener() {
                    @Override
                    public void onAbort() {
                        // An abort and a failure both report result 0 with the same message;
                        // success reports 1 and adds localPath.
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("result", 0);
                        resultMap.put("message", "\u4fdd\u5b58\u5931\u8d25");
                        if(callback != null)
                            callback.invoke(resultMap);
                    }

                    @Override
                    public void onLoad() {

                    }

                    @Override
                    public void onFailed() {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("result", 0);
                        resultMap.put("message", "\u4fdd\u5b58\u5931\u8d25");
                        if(callback != null)
                            callback.invoke(resultMap);
                    }

                    @Override
                    public void onSuccess(String localFile) {
                        Logger.i("WXBusinessModule", "\u4fdd\u5b58\u8def\u5f84>>"+localFile);
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("result", 1);
                        resultMap.put("message", "\u4fdd\u5b58\u4e8e\u56fe\u5e93");
                        resultMap.put("localPath", localFile);
                        if(callback != null)
                            callback.invoke(resultMap);
                        try {
                            // After JS is told, a media-scanner broadcast for the saved file asks
                            // the system to index it. Any error here is printed only, because the
                            // callback has already been sent.
                            Activity activity = WXPageActivity.getCurrentWxPageActivity();
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + localFile));
                            activity.sendBroadcast(scanIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current) {

                    }
                });

    }

    /**
     * 选择城市
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void selectArea(JSCallback callback){
        // The callback is stored before the window opens because the selection arrives later
        // through onSelectOk.
        mSelectAreaCallback = callback;
        getSelectAreaDialog().showChooseWindow();
    }

    public static String parseSuffix(String filename) {
        // Connects to the URL and guesses the content type from the first bytes of the stream; the
        // BufferedInputStream supplies the mark support this needs. The result is a MIME type such
        // as "image/png", not a file suffix. Any failure or unrecognised content gives null.
        try {
            URL url = new URL(filename);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            String type = HttpURLConnection.guessContentTypeFromStream(new BufferedInputStream(is));
            is.close();
            conn.disconnect();
            return type;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 云考试登录
     * @param params
     */
    @JSMethod(uiThread = true)
    public void examLogin(HashMap<String, Object> params, JSCallback callback){
        // Registers on the EventBus before initExam, so the exam login result and exam submission
        // events can reach this module's subscriber methods.
        EventBus.getDefault().register(this);
        examLoginCallback = callback;
        this.examParams = params;
        AppManager.getInstance().initExam();
    }

    /**
     * 云考试登录结果
     */
    @Subcriber(tag = ".EXAM_LOGIN_RESULT")
    public void onExamLoginResult(String result){
        // Only the exact string "true" counts as success, and even then true is sent only while
        // examParams is set. Any other string sends false.
        if(result.equals("true")){
            if(examParams != null){
                examLoginCallback.invoke(true);
            }
        }else{
            examLoginCallback.invoke(false);
        }
    }

    /**
     * 云考试交卷成功回调
     */
    @Subcriber(tag = ".SUBMIT_QUESTION_ANSWER_RESULT")
    public void onExamResult(EventSubmitQuestionAnswerResult result){
        // Unregisters first because the method re-posts the same result on its own tag and would
        // otherwise receive that post again. On success, the result page opens with the training
        // class id and a flag marking it as opened from Weex.
        EventBus.getDefault().unregister(this);
        Context mActivity = WXPageActivity.getCurrentWxPageActivity();
        String trainingClassId = result.getTrainingClassId();
        if(result.isSuccess()){
            Intent intent = new Intent(mActivity, ExamPaperResultctivity.class);
            intent.putExtra(".PARAM_ISFROMWEEX", true);
            intent.putExtra("trainingClassId", trainingClassId);
            mActivity.startActivity(intent);
        }
        EventBus.getDefault().post(result, ".SUBMIT_QUESTION_ANSWER_RESULT");
    }

    @Subcriber(tag = ".EXAM_PAGER_BACK")
    public void onBackExam(Object object){
        // Goes back to the JS page keyed by DemoActivity's class name. Navigation errors are
        // printed only.
        Activity mActivity = WXPageActivity.getCurrentWxPageActivity();
        try {
            WXRouterModule.backJSPage(mActivity, DemoActivity.class.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JSMethod(uiThread = true)
    public void didPopQuestion(String data){
        // Parses the JSON into LeakPopQuestionData and shows it in a LeakPopDialog on the current
        // page. Null data or a null parse result shows nothing, and parse errors are printed only.
        if(data != null){
            try {
                LeakPopQuestionData leakPopQuestionData = JSON.parseObject(data, LeakPopQuestionData.class);
                if(leakPopQuestionData != null){
                    Activity mActivity = WXPageActivity.getCurrentWxPageActivity();
                    LeakPopDialog leakPopDialog = new LeakPopDialog(mActivity);
                    leakPopDialog.showLeakPopQuestionDialog(leakPopQuestionData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
