/*
 * Exercises account handling through the business module against the local training server. Login
 * replies with a status and a message, sets AppManager's current user and sends updateLoginState
 * to the page. Logout posts a login state on EventBus and renders a new Weex instance. A password
 * change or clearing the study cache touches only the current user's data.
 */
package com.hb.weex;

import android.database.sqlite.SQLiteDatabase;

import com.hb.studycontrol.sqlite.dao.StudyRecordDao;
import com.hb.weex.app.config.AppContextHolder;
import com.hb.weex.sqlite.dao.AccountDao;
import com.hb.weex.weex.module.WXBusinessModule;
import com.taobao.weex.WXSDKInstance;

import org.android.eventbus.eventbus.EventBus;
import org.android.eventbus.eventbus.Subcriber;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import trainingserver.TrainingServer;

import static org.junit.Assert.*;

/** Login against the server, logout, and the account data kept here. */
public class LoginTest extends AppTestCase {

    /**
     * Registered on EventBus, it keeps only the last state string posted with the .LOGIN_STATE
     * tag.
     */
    public static class LoginStateListener {
        public String state;

        @Subcriber(tag = ".LOGIN_STATE")
        public void onLoginState(String state) {
            this.state = state;
        }
    }

    @Test
    public void goodAccountLogsInAndIsRemembered() throws Exception {
        openPage();
        js("business", "initModule");
        Map<String, Object> result = login("zhangsan", "123456");
        // A good login replies with status 6 and a failed one with 0.
        assertEquals(6, result.get("status"));
        assertEquals("登录成功", result.get("message"));
        assertEquals("u1001", AppManager.getInstance().getCurrentUser().getUserId());
        Map<String, Object> state = lastEvent(page.getWXSDKInstance(), "updateLoginState");
        assertEquals(1, state.get("state"));
        assertSame(AppManager.getInstance().getCurrentUser(), state.get("user"));
        // After login, the exam platform's domain points at the same local server.
        assertEquals("127.0.0.1:18765", AppContextHolder.getInstance().getExamPlatformInfo().getExamServeDomain());

        // The last login account is kept, so requestUserLoginAccount answers with its name.
        Answer last = new Answer();
        js("business", "requestUserLoginAccount", last);
        assertEquals("zhangsan", last.data);
    }

    @Test
    public void wrongPasswordOrServerDownAnswersStatusZero() throws Exception {
        openPage();
        js("business", "initModule");
        Map<String, Object> result = login("zhangsan", "bad");
        assertEquals(0, result.get("status"));
        assertEquals(page.getString(R.string.account_or_pwd_wrong), result.get("message"));
        assertFalse(AppManager.getInstance().isUserLogin());

        // A stopped server gives a different message than a wrong password. The finally block
        // starts a new server on the same port and stores it in the shared server field, so later
        // tests still have one.
        server.stop();
        try {
            result = login("zhangsan", "123456");
        } finally {
            server = new TrainingServer(18765).start();
        }
        assertEquals(0, result.get("status"));
        assertEquals(page.getString(R.string.login_cas_fail), result.get("message"));
        assertFalse(AppManager.getInstance().isUserLogin());
    }

    @Test
    public void logoutEndsLoginPostsStateAndRefreshesPage() throws Exception {
        openPage();
        login("zhangsan", "123456");
        LoginStateListener listener = new LoginStateListener();
        EventBus.getDefault().register(listener);
        WXSDKInstance before = page.getWXSDKInstance();
        js("business", "loginOut");
        assertFalse(AppManager.getInstance().isUserLogin());
        // Logout posts the string "2" on the .LOGIN_STATE tag, and the page renders again with a
        // new instance.
        assertEquals("2", listener.state);
        assertNotSame(before, page.getWXSDKInstance());
    }

    @Test
    public void passwordAndStudyCacheChangeForTheCurrentUserOnly() throws Exception {
        openPage();
        // Two accounts log in in turn, so the second is current, and the new password must land on
        // the last account kept.
        login("lisi", "654321");
        login("zhangsan", "123456");
        js("business", "updatePassword", "abc123");
        assertEquals("abc123", AccountDao.getLastAccount().getPassword());

        // The DAO call runs before the file is opened. The test then inserts one row for each of
        // two user ids and expects clearStudyCache to delete only the current user's row, u1001.
        StudyRecordDao.deleteStudyRecord("nobody");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("study_record.db").getPath(), null, 0);
        db.execSQL("INSERT INTO study_record (user_id, courseware_id, progress) VALUES ('u1001', 'CW1', 50), ('u1002', 'CW1', 20)");
        js("business", "clearStudyCache");
        assertEquals(0, count(db, "u1001"));
        assertEquals(1, count(db, "u1002"));
        db.close();
    }

    /**
     * Counts rows for one user id, passed as a bound argument.
     */
    private static long count(SQLiteDatabase db, String userId) {
        return android.database.DatabaseUtils.queryNumEntries(db, "study_record", "user_id = ?", new String[]{userId});
    }

    @Test
    public void loginOverdueOpensTheLoginPage() throws Exception {
        openPage();
        js("router", "initModule");
        WXSDKInstance before = page.getWXSDKInstance();
        // loginOverdue takes no page. The openJSPage event must reach the instance captured before
        // the call, and afterwards the page holds a new instance.
        WXBusinessModule.loginOverdue();
        assertEquals("/login", lastEvent(before, "openJSPage").get("path"));
        assertNotSame(before, page.getWXSDKInstance());
    }
}
