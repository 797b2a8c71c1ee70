/*
 * Covers the exam flow behind the business module: examLogin replies whether the exam server
 * accepts the logged-in user, and an EventBus post of a successful submit result opens
 * ExamPaperResultctivity for a training class. An exam pager back event reaches the JS as
 * backPage. Tests log in and call examLogin before they post either event.
 */
package com.hb.weex;

import android.content.Intent;
import android.widget.TextView;

import com.hb.paper.net.model.exam.EventSubmitQuestionAnswerResult;
import com.hb.weex.ui.demo.DemoActivity;
import com.hb.weex.ui.exam.ExamPaperResultctivity;

import org.android.eventbus.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.*;

/** The cloud exam's login, its result page, and the way back to the JS. */
public class ExamTest extends AppTestCase {

    private Object examLogin() throws Exception {
        // The reply comes back after a request to the exam server, so the helper waits until it is
        // set and returns it unchanged.
        final Answer answer = new Answer();
        js("business", "examLogin", new HashMap<String, Object>(), answer);
        waitFor(() -> answer.data != null);
        return answer.data;
    }

    /** The exam is submitted: the result page opens for the training class. */
    private ExamPaperResultctivity submitted(String trainingClassId) throws Exception {
        EventSubmitQuestionAnswerResult result = new EventSubmitQuestionAnswerResult();
        result.setSuccess(true);
        result.setTrainingClassId(trainingClassId);
        // The tag must match the subscriber's exactly. The event is expected to start the result
        // activity, which is then created from that same intent.
        EventBus.getDefault().post(result, ".SUBMIT_QUESTION_ANSWER_RESULT");
        Intent intent = nextStarted();
        assertEquals(ExamPaperResultctivity.class.getName(), intent.getComponent().getClassName());
        final ExamPaperResultctivity activity = start(ExamPaperResultctivity.class, intent);
        // The result page fills its data after it starts, so the helper waits until either the
        // remaining-attempts text is set or a toast has appeared; the toast covers a class with no
        // result.
        waitFor(() -> text(activity, R.id.exam_remainder).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static String text(ExamPaperResultctivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void examLoginAnswersTrueOrFalseAsTheExamServerDecides() throws Exception {
        openPage();
        login("zhangsan", "123456");
        // The exam server decides per account: the first account is accepted and the second is
        // not.
        assertEquals(true, examLogin());
        login("lisi", "654321");
        assertEquals(false, examLogin());
    }

    @Test
    public void submittedExamShowsItsResultAndOkCloses() throws Exception {
        openPage();
        login("zhangsan", "123456");
        examLogin();
        ExamPaperResultctivity result = submitted("TC01");
        // These values must match what the training server returns for TC01, as the activity
        // formats them. The total and the length go through the exam_total and exam_length string
        // resources.
        assertEquals("88.0", text(result, R.id.exam_score));
        assertEquals(result.getString(R.string.exam_total, "100.0"), text(result, R.id.exam_total_score));
        assertEquals("00:45:10", text(result, R.id.answer_time));
        assertEquals(result.getString(R.string.exam_length, "90"), text(result, R.id.exam_hour));
        assertEquals("2", text(result, R.id.exam_remainder));
        assertTrue(texts(result.getWindow().getDecorView()).contains("2024年度考试"));
        result.findViewById(R.id.btn_sure).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void unlimitedAttemptsFailedReplyAndBackButton() throws Exception {
        openPage();
        login("zhangsan", "123456");
        examLogin();
        // TC02 shows a fixed text in place of a count. TC99 has no result, so a toast is expected,
        // and the page stays open until the title bar's first TextView is clicked.
        assertEquals("不限次数", text(submitted("TC02"), R.id.exam_remainder));

        examLogin();
        ExamPaperResultctivity missing = submitted("TC99");
        assertEquals("没有考试结果", ShadowToast.getTextOfLatestToast());
        find(missing.findViewById(R.id.view_titleBar), TextView.class).get(0).performClick();
        assertTrue(missing.isFinishing());
    }

    @Test
    public void examPagerBackSendsBackPageToTheJs() throws Exception {
        openPage();
        login("zhangsan", "123456");
        examLogin();
        // The JS receives backPage with from set to DemoActivity's class name, not the page's own.
        EventBus.getDefault().post("back", ".EXAM_PAGER_BACK");
        assertEquals(DemoActivity.class.getName(), lastEvent(page.getWXSDKInstance(), "backPage").get("from"));
    }
}
