/*
 * Sends broadcasts with the push client's actions and extras, using the constants of
 * JPushInterface, and checks where they lead. With a logged-in page, a custom message and opened
 * notifications become events on the Weex instance. Without login, an opened notification starts
 * HelpActivity in a new task, while the other notices only write JPush log lines. TestActivity is
 * started separately with a notification's title and content.
 */
package com.hb.weex;

import android.content.Intent;

import com.hb.weex.ui.funguide.HelpActivity;
import com.hb.weex.ui.jpushMessage.TestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;

/** Push broadcasts, as the push client sends them, reach the JS or open the guide. */
public class PushTest extends AppTestCase {

    /**
     * Calls idle right after sending, so the receivers have run before the test checks for events.
     */
    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    @Test
    public void customMessageAndOpenedNotificationReachTheJs() throws Exception {
        openPage();
        js("router", "initModule");
        login("zhangsan", "123456");
        // A custom message only sets the JPush message state to true on the page.
        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "hello"));
        assertEquals(true, lastEvent(page.getWXSDKInstance(), "setJPushMessageState").get("data"));

        // Each row holds actionType, the actionDetail type and its value. The extra JSON reaches
        // JumpJpushRequirePage as a string, so only its parts are compared, not its exact layout.
        for (String[] push : new String[][]{{"1", "3", "K2001"}, {"2", "2", "L1002"}}) {
            broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                    "{\"actionType\":" + push[0] + ",\"actionDetail\":{\"type\":" + push[1] + ",\"value\":\"" + push[2] + "\"}}"));
            String data = (String) lastEvent(page.getWXSDKInstance(), "JumpJpushRequirePage").get("data");
            assertTrue(data, data.contains("\"actionType\":" + push[0]) && data.contains("\"type\":" + push[1])
                    && data.contains("\"value\":\"" + push[2] + "\""));
        }
        // With a login, opened notifications go only to the JS, and the test expects no activity
        // start.
        assertNull(nextStarted());
    }

    @Test
    public void openedNotificationWithoutLoginOpensTheGuideAndNoticesAreLogged() {
        // Without login, even an empty extra starts the guide. FLAG_ACTIVITY_NEW_TASK is expected
        // because the start comes from a receiver, not from an activity.
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        Intent guide = nextStarted();
        assertEquals(HelpActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Registration, received notifications and connection changes start nothing; the test only
        // looks for their values in the messages logged under the JPush tag.
        broadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42"));
        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 9));
        broadcast(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("reg-42") && log.toString().contains("ID: 9")
                && log.toString().contains("connected state change to true"));
    }

    @Test
    public void testActivityShowsTheNotificationsTitleAndContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "明天开课")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"actionType\":1,\"actionDetail\":{\"type\":2,\"value\":\"L1001\"}}");
        TestActivity activity = start(TestActivity.class, intent);
        // The title and the alert are expected in one text, in this exact format, with two spaces
        // before Content.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Title : 通知  Content : 明天开课"));
    }
}
