/** Stand-in for the Weex runtime: base of the native modules that the JS pages call. */
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    /** The page instance this module object belongs to, set by the runtime when it makes the module. */
    public WXSDKInstance mWXSDKInstance;
}
