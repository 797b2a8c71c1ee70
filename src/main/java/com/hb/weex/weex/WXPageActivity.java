/*
 * Hosts one Weex page. It renders the intent's data URI, or the router module's launch URL when
 * there is none, and puts the rendered root view into a FrameLayout. A static field holds the page
 * most recently created or resumed, so static code can reach it; the field is cleared only when
 * that same page is destroyed. Back presses go to the router module once any Weex module has been
 * created.
 */
package com.hb.weex.weex;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.hb.weex.weex.module.WXBaseModule;
import com.hb.weex.weex.module.WXRouterModule;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

/**
 * WEEX 页面容器：渲染启动时传入的地址，否则渲染首页地址
 */
public class WXPageActivity extends Activity implements IWXRenderListener {
    /**
     * Set in onCreate and onResume, so it points to the page that last came to the front.
     */
    private static Activity wxPageActivityInstance;
    private WXSDKInstance mInstance;
    private FrameLayout mContainer;
    private Uri mUri;

    public static Activity getCurrentWxPageActivity() {
        return wxPageActivityInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxPageActivityInstance = this;
        mContainer = new FrameLayout(this);
        setContentView(mContainer);
        mUri = getIntent().getData();
        if (mUri == null) {
            mUri = Uri.parse(WXRouterModule.getLaunchUrl());
        }
        // refresh reads mUri, so the URI must be resolved before this call.
        refresh();
    }

    /**
     * 重新渲染当前页面
     */
    public void refresh() {
        // Each refresh builds a new instance and replaces the old one in mInstance;
        // getWXSDKInstance returns the newest.
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
        mInstance.renderByUrl(getPackageName(), mUri.toString());
    }

    public WXSDKInstance getWXSDKInstance() {
        return mInstance;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Clearing first makes a refresh replace the old rendered view instead of stacking a
        // second one.
        mContainer.removeAllViews();
        mContainer.addView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wxPageActivityInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A page opened later may already own the field, so only the page it still points to
        // clears it.
        if (wxPageActivityInstance == this) {
            wxPageActivityInstance = null;
        }
    }

    @Override
    public void onBackPressed() {
        // 模块启动后返回键交给 JS 处理
        if (WXBaseModule.mIsInit) {
            WXRouterModule.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
