/** Stand-in for the Weex runtime: the registry of native modules by the names the JS pages use. */
package com.taobao.weex;

import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();

    public static void registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        modules.put(moduleName, moduleClass);
    }

    static Class<? extends WXModule> getModuleClass(String moduleName) {
        return modules.get(moduleName);
    }
}
