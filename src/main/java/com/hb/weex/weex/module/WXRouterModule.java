/*
 * Routes navigation between native Android screens and Weex JS pages. JS calls openNativePage with
 * a tag, and the tag is looked up in a static map that native code fills through addNativePageTag.
 * Native code calls openJSPage, backJSPage and onBackPressed, which bring WXPageActivity to the
 * front and fire global events to JS through the static mInstance. The static entry points depend
 * on mInstance having been set (here only by test) and on the mIsInit flag.
 */
package com.hb.weex.weex.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.weex.commons.util.AppConfig;
import com.hb.weex.weex.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WXRouterModule extends WXBaseModule {

    /**
     * Static, so it is shared by every module instance; registering a tag a second time replaces
     * the earlier class.
     */
    private static Map<String, Class<?>> mNativePageTagData = new HashMap<>();

    @JSMethod(uiThread = true)
    public void test(String test) {

        // test is the only method in this class that assigns mInstance, and the static methods
        // below read it.
        mInstance = this;
        Toast.makeText(mWXSDKInstance.getContext(), test, Toast.LENGTH_SHORT).show();
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/top");
        mWXSDKInstance.fireGlobalEventCallback("toJSPage", params);
    }


    /**
     * 增加入口原生页面记录
     * @param  tag 页面标签
     * @param cls 绑定页面
     * */
    public static void addNativePageTag(String tag,Class<?> cls){
        mNativePageTagData.put(tag,cls);
    }

    /**
     * 打开原生页面
     */
    @JSMethod(uiThread = true)
    public void openNativePage(String tag,Map<String, Object> params) {
        try {
            if (params==null)
                Log.d("WXRouterModule",String.format("openNativePage>>tag:%s",tag));
            else
                Log.d("WXRouterModule",String.format("openNativePage>>tag:%s params:%s",tag,params.toString()));
            Context mContext = mWXSDKInstance.getContext();
            // An unregistered tag gives null, so only the error is logged and no activity starts.
            Class<?> topage=mNativePageTagData.get(tag);
            if(topage!=null){
                Intent intent = new Intent(mContext, topage);
                if (params != null) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // Each value is cast to Serializable; a value that is not Serializable
                        // throws ClassCastException, which the catch below handles, so no activity
                        // is started.
                        intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                    }
                }
                // Added after the caller's params, so a param with this same key is overwritten
                // with true.
                intent.putExtra(".PARAM_ISFROMWEEX",true);
                mContext.startActivity(intent);
            }else{
                Log.e("WXRouterModule","页面不存在，无法打开");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前页面为WXPageActivity时关闭当前页面
     *
     * @param currClassName 当前页面类名
     */
    @JSMethod(uiThread = true)
    public void actionNativeBack(String currClassName) {
        if (WXPageActivity.class.getName().equals(currClassName)) {
            // Runs only when the caller passes exactly the fully qualified name of WXPageActivity.
            WXPageActivity.getCurrentWxPageActivity().finish();
        }
    }

    /**
     * 系统返回键事件
     */
    public static void onBackPressed() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty map, so JS only learns that the back key was pressed.
        mInstance.mWXSDKInstance.fireGlobalEventCallback("androidback", params);
    }

    /**
     * 供原生代码调用,切换JS页面并传递参数
     */
    public static void openJSPage(Context context, String path, String name, Map<String, Object> params) throws Exception {
        // This rejects when both path and name are null or empty.
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(name)) {
            throw new Exception("页面跳转路径不能为空");
        }
        // Only non-empty values become keys. For example, path "/home" with an empty name and null
        // params gives {path:"/home"}.
        final Map pageinfo = new HashMap();
        if (path != null && !path.equals("")) {
            pageinfo.put("path", path);
        }
        if (name != null && !name.equals("")) {
            pageinfo.put("name", name);
        }
        if (params != null && params.size() > 0) {
            pageinfo.put("params", params);
        }

        if (!mIsInit) {
            String url = getLaunchUrl();
            Intent intent = new Intent(context, WXPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // A file-scheme launch URL adds the isLocal extra before WXPageActivity loads it.
            if (TextUtils.equals("file", Uri.parse(url).getScheme())) {
                intent.putExtra("isLocal", true);
            }
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            // 等待模块初始化完成（最多约10秒）后再通知JS打开页面
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int num = 0;
                    // Checks every 100 ms for up to 100 rounds. If mIsInit never becomes true, the
                    // loop ends and no event is fired. The event sent here is openRootJSPage, and
                    // it is fired from this background thread.
                    while (num < 100) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        num = num + 1;
                        if (mIsInit) {
                            if (mInstance != null) {
                                mInstance.mWXSDKInstance.fireGlobalEventCallback("openRootJSPage", pageinfo);
                            }
                            break;
                        }
                    }
                }
            }).start();
        } else {
            // Already initialized, so WXPageActivity is only reordered to the front and openJSPage
            // is fired at once.
            Intent intent = new Intent(context, WXPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            mInstance.mWXSDKInstance.fireGlobalEventCallback("openJSPage", pageinfo);
        }
    }

    /**
     * 返回上一页面
     */
    public static void backJSPage(Context context, String path, Map<String, Object> params) throws Exception {
        if (!mIsInit) {
            throw new Exception("未初始化 WXRouterModule");
        }
        Map<String, Object> params_ = new HashMap<>();
        if (params != null) {
            params_.putAll(params);
        }
        // Always set last, so it replaces any "from" key in the caller's params; a null path is
        // sent as "".
        params_.put("from", path == null ? "" : path);
        mInstance.mWXSDKInstance.fireGlobalEventCallback("backPage", params_);
    }

    /**
     * 获取首页地址
     */
    public static String getLaunchUrl() {
        String url = AppConfig.isLaunchLocally() ? AppConfig.getLocalUrl() : AppConfig.getLaunchUrl();
        String returnValue = "";
        if (!TextUtils.isEmpty(url)) {
            String scheme = Uri.parse(url).getScheme();
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.equals("file", scheme) && !TextUtils.equals("http", scheme)
                    && !TextUtils.equals("https", scheme)) {
                stringBuilder.append("http:");
            }
            stringBuilder.append(url);
            returnValue = stringBuilder.toString();
        }
        return returnValue;
    }

    @Override
    @JSMethod(uiThread = true)
    public void initModule() {

    }
}
