package com.hb.weex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.weex.weex.WXPageActivity;
import com.hb.weex.weex.module.WXBaseModule;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import trainingserver.TrainingServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it starts, beside the server stand-in on the port that config.xml names, with
 * the singletons of an earlier test cleared as at a new start. The JS side is the test itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static TrainingServer server;
    protected WXPageActivity page;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new TrainingServer(18765).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newStart() throws Exception {
        WXBaseModule.mInstance = null;
        WXBaseModule.mIsInit = false;
        clear("com.hb.weex.AppManager", "instance");
        clear("com.hb.weex.app.config.AppContextHolder", "instance");
        clear("com.hb.weex.sqlite.dao.AccountDao", "helper");
        clear("org.android.eventbus.eventbus.EventBus", "sDefault");
        clear("com.hb.weex.weex.WXPageActivity", "wxPageActivityInstance");
    }

    @After
    public void settle() throws Exception {
        // Replies still on the way reach no later test.
        Thread.sleep(50);
        idle();
    }

    protected static void clear(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Opens the Weex page, as the app's start does, and makes it the modules' current page. */
    protected WXPageActivity openPage() {
        page = Robolectric.buildActivity(WXPageActivity.class).setup().get();
        return page;
    }

    /** The JS page's call of a module method. */
    protected Object js(String module, String method, Object... args) throws Exception {
        return page.getWXSDKInstance().callModuleMethod(module, method, args);
    }

    /** Logs in through the business module, as the JS login page does. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> login(String account, String password) throws Exception {
        final Answer answer = new Answer();
        js("business", "accountLogin", account, password, answer);
        waitFor(() -> answer.data != null);
        return (Map<String, Object>) answer.data;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come from the server's thread). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** The parameters of the last global event of that name fired to the page, or null. */
    protected static Map<String, Object> lastEvent(WXSDKInstance instance, String name) {
        Map<String, Object> found = null;
        for (WXSDKInstance.FiredEvent event : instance.getFiredEvents()) {
            if (event.name.equals(name)) {
                found = event.params;
            }
        }
        return found;
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Visible texts under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The views of that class under a view, in order. */
    protected static <T extends View> List<T> find(View view, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), cls));
            }
        }
        return found;
    }

    /** A JS callback that keeps what it was given. */
    protected static class Answer implements JSCallback {
        public Object data;

        @Override
        public void invoke(Object data) {
            this.data = data;
        }
    }
}
