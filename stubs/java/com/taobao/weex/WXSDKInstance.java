/**
 * Stand-in for the Weex runtime (a host program: it has no JS engine). One instance is one
 * rendered page: it shows a view naming the page's URL, makes a registered module once per
 * instance when the JS side calls it by name, and keeps the global events fired to the page, in
 * order, so the JS side can read them back.
 */
package com.taobao.weex;

import android.content.Context;
import android.widget.TextView;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {

    /** A global event fired to the page. */
    public static class FiredEvent {
        public final String name;
        public final Map<String, Object> params;

        FiredEvent(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }
    }

    private final Context context;
    private final Map<String, WXModule> modules = new HashMap<>();
    private final List<FiredEvent> firedEvents = new ArrayList<>();
    private IWXRenderListener renderListener;
    private String bundleUrl;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void renderByUrl(String pageName, String url) {
        bundleUrl = url;
        TextView view = new TextView(context);
        view.setText(pageName + "\n" + url);
        if (renderListener != null) {
            renderListener.onViewCreated(this, view);
        }
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        firedEvents.add(new FiredEvent(eventName, params));
    }

    public List<FiredEvent> getFiredEvents() {
        return firedEvents;
    }

    /** The JS side's call of a module method: the module is made on its first call on this page. */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) throws Exception {
        WXModule module = modules.get(moduleName);
        if (module == null) {
            Class<? extends WXModule> moduleClass = WXSDKEngine.getModuleClass(moduleName);
            if (moduleClass == null) {
                throw new IllegalArgumentException("no module " + moduleName);
            }
            module = moduleClass.newInstance();
            module.mWXSDKInstance = this;
            modules.put(moduleName, module);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(JSMethod.class)
                    && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(module, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof Error) {
                        throw (Error) e.getCause();
                    }
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(moduleName + "." + methodName);
    }
}
