/*
 * Each module constructor records itself as the shared instance and raises the init flag, so the
 * most recently created module is the one kept; nothing here lowers the flag.
 */
package com.hb.weex.weex.module;

import com.taobao.weex.common.WXModule;

/**
 * WEEX 模块基类。JS 首次调用模块时运行时创建模块对象，此时记录该对象供静态方法向 JS 发送事件
 */
public abstract class WXBaseModule extends WXModule {
    public static WXBaseModule mInstance;
    public static boolean mIsInit;

    public WXBaseModule() {
        mInstance = this;
        mIsInit = true;
    }

    public abstract void initModule();
}
