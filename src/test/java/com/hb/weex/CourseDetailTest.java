/*
 * Opens the course detail screen the way the JS router does after a login, then checks what each
 * of its three tabs shows for two lessons served by the local server: L1001, with chapters and
 * test attempts, and L1002, with neither. It also covers the test tab opening a paper and
 * reloading when the paper returns, a catalog reply that arrives after the screen is gone, a
 * courseware id set before the catalog view exists, and removing a tab from the pager adapter.
 */
package com.hb.weex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.practice.ui.paper.LookAnswerCardActivity;
import com.hb.practice.ui.paper.PaperCoreActivtiy;
import com.hb.weex.ui.TabPagerAdapter;
import com.hb.weex.ui.course.CourseDetailActivity;
import com.hb.weex.ui.course.CourseInfoCatalogFragment;

import org.android.eventbus.eventbus.EventBus;
import org.android.eventbus.eventbus.Subcriber;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The course detail screen, opened from the JS, with its three tabs. */
public class CourseDetailTest extends AppTestCase {

    /**
     * Subscribes on the EventBus tag that the catalog posts to when a courseware row is clicked,
     * keeping the last id it received.
     */
    public static class PlayListener {
        public String coursewareId;

        @Subcriber(tag = ".PLAY_COURSEWARE")
        public void onPlay(String coursewareId) {
            this.coursewareId = coursewareId;
        }
    }

    /**
     * Opens the Weex page, logs in, then has the router module open "courseDetail"; the intent the
     * router started is returned so that start() can launch it for real.
     */
    private Intent courseIntent(String lessonId) throws Exception {
        openPage();
        login("zhangsan", "123456");
        Map<String, Object> params = new HashMap<>();
        // These keys match the parameter names listed for CourseDetailActivity; each tab receives
        // them in the same Bundle.
        params.put(".mParamLessonId", lessonId);
        params.put(".mTrainingClassId", "TC01");
        params.put(".mParamCourseName", "教育心理学");
        params.put(".mParamPlayModel", "1");
        js("router", "openNativePage", "courseDetail", params);
        return nextStarted();
    }

    private CourseDetailActivity openCourse(String lessonId) throws Exception {
        final CourseDetailActivity course = start(CourseDetailActivity.class, courseIntent(lessonId));
        // The test tab loads its detail when it is shown.
        find(course.getWindow().getDecorView(), ViewPager.class).get(0).setCurrentItem(2);
        // Waiting for both the introduction year and the test count means the introduction and
        // test requests have both replied.
        waitFor(() -> text(course, R.id.course_detail_teacher_year_value).length() > 0
                && text(course, R.id.btn_test_number).length() > 0);
        return course;
    }

    /**
     * findViewById on the whole activity reaches views in any tab, because the pager keeps all
     * three pages created.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheCoursesIntroductionCatalogAndTest() throws Exception {
        CourseDetailActivity course = openCourse("L1001");
        assertEquals("2024", text(course, R.id.course_detail_teacher_year_value));
        assertEquals("心理学/教育", text(course, R.id.course_detail_teacher_subject_value));
        assertEquals("王老师、李老师、赵老师", text(course, R.id.course_detail_teacher_reacher_value));
        // The introduction is indented with two full-width spaces.
        assertEquals("　　本课程讲授学习与发展的心理规律。", text(course, R.id.tv_course_detail_course_info));

        ExpandableListView catalog = (ExpandableListView) course.findViewById(R.id.expand_listview);
        // Both chapter groups are expected to be expanded once the catalog loads.
        assertTrue(catalog.isGroupExpanded(0) && catalog.isGroupExpanded(1));
        View video = catalog.getExpandableListAdapter().getChildView(0, 0, false, null, catalog);
        assertEquals("12:34", ((TextView) video.findViewById(R.id.ctv_catalog_child_type)).getText().toString());
        assertEquals("100%", ((TextView) video.findViewById(R.id.tv_catalog_child_progress)).getText().toString());
        PlayListener listener = new PlayListener();
        EventBus.getDefault().register(listener);
        // Clicking child 1 of group 0 posts its courseware id, CW2, and marks that row as checked.
        catalog.performItemClick(null, catalog.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        assertEquals("CW2", listener.coursewareId);
        View row = catalog.getExpandableListAdapter().getChildView(0, 1, false, null, catalog);
        assertTrue(((CheckedTextView) row.findViewById(R.id.tv_catalog_child_courseware_name)).isChecked());

        // The count text comes from a string resource filled with "2" and "1", with HTML stripped
        // for the comparison.
        assertEquals(Html.fromHtml(course.getString(R.string.test_number_information_test, "2", "1")).toString(),
                text(course, R.id.btn_test_number));
        assertEquals("90", text(course, R.id.course_test_score));
        ListView records = (ListView) course.findViewById(R.id.tv_course_detail_test_list);
        assertEquals(1, records.getAdapter().getCount());
    }

    @Test
    public void testButtonOpensThePaperAndComingBackReloadsTheDetail() throws Exception {
        final CourseDetailActivity course = openCourse("L1001");
        // The paper may open only after a request, so the test waits for a started activity
        // instead of checking at once.
        course.findViewById(R.id.btn_test).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent paper = nextStarted();
        assertEquals(PaperCoreActivtiy.class.getName(), paper.getComponent().getClassName());
        assertEquals("PE01", paper.getStringExtra(".PARAM_ROUNDID"));

        final ListView records = (ListView) course.findViewById(R.id.tv_course_detail_test_list);
        final ListAdapter before = records.getAdapter();
        // A RESULT_OK return from the paper should reload the detail; a new adapter on the records
        // list shows that the reload happened.
        shadowOf(course).receiveResult(paper, Activity.RESULT_OK, null);
        waitFor(() -> records.getAdapter() != before);

        // Clicking a record row opens its answer card, with the paper id and the record's info id
        // as extras.
        records.getAdapter().getView(0, null, records).performClick();
        Intent card = nextStarted();
        assertEquals(LookAnswerCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("AP01", card.getStringExtra(".PARAM_PAPERID"));
        assertEquals("H01", card.getStringExtra(".PARAM_CURRENT_PRACTICE_INFOID"));
    }

    @Test
    public void courseWithoutChaptersOrAttemptsShowsEmptyViewAndRefusal() throws Exception {
        CourseDetailActivity course = openCourse("L1002");
        assertTrue(texts(course.findViewById(R.id.emptyview_courseinfo_catalog)).contains("暂无课程目录"));
        assertEquals(View.VISIBLE, course.findViewById(R.id.rl_coursedetail_introduce_nodata).getVisibility());
        // Without attempts, the score shows "--".
        assertEquals("--", text(course, R.id.course_test_score));

        course.findViewById(R.id.btn_test).performClick();
        // When no attempts are left, clicking test shows a refusal dialog instead of starting the
        // paper, which the next assertion confirms.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(texts(refusal.getWindow().getDecorView()).contains("测验次数已用完"));
        assertNull(nextStarted());
        // After this wait the refusal dialog is expected to close on its own.
        Thread.sleep(2000);
        waitFor(() -> !refusal.isShowing());
    }

    @Test
    public void leavingWhileTheCatalogLoadsDropsItsReply() throws Exception {
        // setup runs create, start, resume and visible, so the catalog tab exists and is attached.
        ActivityController<CourseDetailActivity> controller =
                Robolectric.buildActivity(CourseDetailActivity.class, courseIntent("L1001")).setup();
        ViewPager pager = find(controller.get().getWindow().getDecorView(), ViewPager.class).get(0);
        CourseInfoCatalogFragment catalogTab = (CourseInfoCatalogFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(1);
        // The screen is paused and stopped, a reload is started, and the screen is destroyed while
        // that request is still in flight.
        controller.pause().stop();
        catalogTab.refreshData();
        controller.destroy();
        // The reply that comes after the screen is gone is dropped without a crash.
        Thread.sleep(500);
        // Pumping the looper delivers the late reply; the test passes if no exception is thrown.
        idle();
    }

    @Test
    public void coursewarePlayingBeforeTheCatalogOpensIsHighlightedOnceItLoads() throws Exception {
        // Only create and start run, so the pager has not laid out and the catalog tab has no view
        // yet.
        ActivityController<CourseDetailActivity> controller =
                Robolectric.buildActivity(CourseDetailActivity.class, courseIntent("L1001")).create().start();
        ViewPager pager = find(controller.get().getWindow().getDecorView(), ViewPager.class).get(0);
        CourseInfoCatalogFragment catalogTab = (CourseInfoCatalogFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(1);
        assertNull(catalogTab.getView());
        // The id is set before any view exists and must still be applied once the catalog loads.
        catalogTab.setCourseWareId("CW2");
        // Resuming and making the activity visible lays out the pager, which creates the catalog
        // view and starts its load.
        final ExpandableListView catalog = (ExpandableListView) controller.resume().visible().get().findViewById(R.id.expand_listview);
        waitFor(() -> catalog.getExpandableListAdapter().getGroupCount() > 0);
        View row = catalog.getExpandableListAdapter().getChildView(0, 1, false, null, catalog);
        assertTrue(((CheckedTextView) row.findViewById(R.id.tv_catalog_child_courseware_name)).isChecked());
    }

    @Test
    public void removingAMiddleTabPutsTheNextTabInItsPlace() throws Exception {
        CourseDetailActivity course = openCourse("L1001");
        ViewPager pager = find(course.getWindow().getDecorView(), ViewPager.class).get(0);
        TabPagerAdapter tabs = (TabPagerAdapter) pager.getAdapter();
        Fragment catalogTab = tabs.getItem(1);
        Fragment testTab = tabs.getItem(2);
        // The pager is on index 2 (set by openCourse); removing index 1 moves the test tab down
        // into its place.
        tabs.removeTab(catalogTab);
        idle();
        // The current item stays at index 1, which now holds the test tab.
        assertEquals(1, pager.getCurrentItem());
        // The removed fragment is detached, while the one that moved stays attached.
        assertTrue(catalogTab.isDetached());
        assertFalse(testTab.isDetached());
    }
}
