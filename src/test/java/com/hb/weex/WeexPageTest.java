/*
 * Tests WXPageActivity as the host of Weex pages, together with the router and business modules
 * that talk to it. A page renders the launch bundle unless its intent carries a data URI, and
 * refresh replaces its instance. The business initModule sends the host settings. Only after the
 * router's initModule do openJSPage calls reach the JS and the back key become a JS event.
 * Settings written through the business module are read back after newStart.
 */
package com.hb.weex;

import android.content.Intent;
import android.net.Uri;

import com.hb.weex.ui.course.CourseDetailActivity;
import com.hb.weex.weex.WXPageActivity;
import com.hb.weex.weex.module.WXRouterModule;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;

/** The Weex page host, the router, the modules' start and the settings. */
public class WeexPageTest extends AppTestCase {
    /**
     * A page started without a data URI renders this bundle.
     */
    private static final String LAUNCH_URL = "http://127.0.0.1:18765/weex/index.js";

    @Test
    public void pageRendersLaunchUrlOrItsOwnAndRendersAgainOnRefresh() {
        openPage();
        WXSDKInstance first = page.getWXSDKInstance();
        assertEquals(LAUNCH_URL, first.getBundleUrl());
        // refresh renders again into a new instance and keeps the bundle URL.
        page.refresh();
        assertNotSame(first, page.getWXSDKInstance());
        assertEquals(LAUNCH_URL, page.getWXSDKInstance().getBundleUrl());

        String url = "http://127.0.0.1:18765/weex/course.js";
        // A data URI on the intent overrides the launch URL, and the newly started page becomes
        // the one getCurrentWxPageActivity returns.
        WXPageActivity other = start(WXPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPageActivity.class).setData(Uri.parse(url)));
        assertEquals(url, other.getWXSDKInstance().getBundleUrl());
        assertSame(other, WXPageActivity.getCurrentWxPageActivity());
    }

    @Test
    public void initModuleSendsServerHostAndAppContext() throws Exception {
        openPage();
        js("business", "initModule");
        // The three hosts differ only by the trailing slash and the weex/ path. businessPlatform
        // is only checked for presence, and updateLoginState is not sent while no one is logged
        // in.
        Map<String, Object> host = lastEvent(page.getWXSDKInstance(), "setServerHost");
        assertEquals("http://127.0.0.1:18765/", host.get("host"));
        assertEquals("http://127.0.0.1:18765", host.get("picHost"));
        assertEquals("http://127.0.0.1:18765/weex/", host.get("weexHtmlHost"));
        assertTrue(host.containsKey("businessPlatform"));
        assertNotNull(lastEvent(page.getWXSDKInstance(), "UpdateAppContext"));
        assertNull(lastEvent(page.getWXSDKInstance(), "updateLoginState"));

        Answer answer = new Answer();
        // getServerHost answers with a map equal to the one initModule sent.
        js("business", "getServerHost", answer);
        assertEquals(host, answer.data);
    }

    @Test
    public void openNativePageOpensTheRegisteredPageOnly() throws Exception {
        openPage();
        Map<String, Object> params = new HashMap<>();
        // The parameters are copied into the intent extras under their own keys, and
        // PARAM_ISFROMWEEX is added as true.
        params.put(".mParamLessonId", "L1001");
        js("router", "openNativePage", "courseDetail", params);
        Intent intent = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("L1001", intent.getStringExtra(".mParamLessonId"));
        assertTrue(intent.getBooleanExtra(".PARAM_ISFROMWEEX", false));

        // An unregistered name starts nothing instead of failing.
        js("router", "openNativePage", "noSuchPage", params);
        assertNull(nextStarted());
    }

    @Test
    public void openJSPageWaitsForTheModulesThenGoesToJs() throws Exception {
        openPage();
        // Before the router's initModule, openJSPage starts a WXPageActivity on the launch URL.
        // After initModule the path arrives as openRootJSPage, and later, which is why the test
        // waits for it.
        WXRouterModule.openJSPage(page, "/course", null, null);
        Intent intent = nextStarted();
        assertEquals(WXPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(LAUNCH_URL, intent.getDataString());
        js("router", "initModule");
        waitFor(() -> lastEvent(page.getWXSDKInstance(), "openRootJSPage") != null);
        assertEquals("/course", lastEvent(page.getWXSDKInstance(), "openRootJSPage").get("path"));

        Map<String, Object> params = new HashMap<>();
        params.put("id", "7");
        // With the modules started, a call with only a name sends openJSPage at once. A null path
        // leaves no path key at all, and the params arrive with the same contents.
        WXRouterModule.openJSPage(page, null, "detail", params);
        Map<String, Object> pageInfo = lastEvent(page.getWXSDKInstance(), "openJSPage");
        assertEquals("detail", pageInfo.get("name"));
        assertEquals(params, pageInfo.get("params"));
        assertFalse(pageInfo.containsKey("path"));

        params.put("from", "caller");
        // backJSPage merges the params into backPage, but from is set to the given path even
        // though the params also hold a from key.
        WXRouterModule.backJSPage(page, "/course", params);
        Map<String, Object> back = lastEvent(page.getWXSDKInstance(), "backPage");
        assertEquals("/course", back.get("from"));
        assertEquals("7", back.get("id"));
        try {
            // An empty path together with an empty name must throw.
            WXRouterModule.openJSPage(page, "", "", null);
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void backKeyGoesToJsOnceTheModulesStart() throws Exception {
        // Before the router's initModule, the back key finishes the page. Afterwards it only sends
        // androidback, and the page finishes only when actionNativeBack names this activity's
        // class.
        openPage().onBackPressed();
        assertTrue(page.isFinishing());

        openPage();
        js("router", "initModule");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertNotNull(lastEvent(page.getWXSDKInstance(), "androidback"));
        js("router", "actionNativeBack", "other.Page");
        assertFalse(page.isFinishing());
        js("router", "actionNativeBack", WXPageActivity.class.getName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsOutliveARestartAndSwitchPush() throws Exception {
        openPage();
        // Turning push off also stops JPush, whose stopped flag is read back through the page's
        // context.
        js("business", "updatePlayInWifiState", true);
        js("business", "updatePushState", false);
        assertTrue(JPushInterface.isPushStopped(page));

        // Both settings must outlive newStart, so they have to be stored, not just held in memory.
        newStart();
        openPage();
        Answer wifi = new Answer();
        Answer push = new Answer();
        js("business", "getPlayInWifiState", wifi);
        js("business", "getPushState", push);
        assertEquals(true, ((Map<?, ?>) wifi.data).get("isPlayInWifiState"));
        assertEquals(false, ((Map<?, ?>) push.data).get("isOpenPushState"));
        // jpushSwitchJ turns JPush on and off directly, whatever the stored push setting says.
        js("business", "jpushSwitchJ", true);
        assertFalse(JPushInterface.isPushStopped(page));
        js("business", "jpushSwitchJ", false);
        assertTrue(JPushInterface.isPushStopped(page));
        // Without a login the switch sends no login of its own.
        Thread.sleep(300);
        // The sleep lets any background work started by the switch finish, and idle runs what it
        // posted, before the test checks that no updateLoginState was sent.
        idle();
        assertNull(lastEvent(page.getWXSDKInstance(), "updateLoginState"));
    }
}
