/*
 * Shows a course's after-class test tab: how many attempts were taken and remain, the highest
 * score, a list of past attempts, and a button that starts a new attempt. onCreateView binds the
 * views, reads the arguments and requests course data. A course-center reply that reports a test
 * leads to a test-detail request, whose reply is stored in testModel and drawn by refreshTestInfo.
 * Every reply arrives in onRequestResult and is routed by request code. Pressing the button asks
 * whether the test may be entered; on success setPaper configures the practice module and the
 * paper screen opens, and coming back from it reloads the test detail.
 */
package com.hb.weex.ui.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hb.common.android.log.Logger;
import com.hb.common.android.view.widget.ListView;
import com.hb.practice.PracticeManager;
import com.hb.practice.net.model.exam.PracticeExamInterfaceParams;
import com.hb.practice.net.model.exam.PracticeExamPlatformInfo;
import com.hb.practice.ui.paper.PaperCoreActivtiy;
import com.hb.weex.AppManager;
import com.hb.weex.R;
import com.hb.weex.app.config.AppContextHolder;
import com.hb.weex.util.DialogUtil;
import com.hb.weex.util.DisplayUtil;
import com.hb.weex.util.ToastUtil;
import com.hb.weex.net.interfaces.CourseApi;
import com.hb.weex.net.model.ResultObject;
import com.hb.weex.net.model.course.CourseCenterModel;
import com.hb.weex.net.model.course.CourseRecordModel;
import com.hb.weex.net.model.course.CourseTestModel;
import com.hb.weex.net.model.practice.EnterTestModel;
import com.hb.weex.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CourseTestFragment extends BaseFragment implements View.OnClickListener {
    private TextView testButton;
    private TextView testNumberView;
    private TextView scoreView;
    /**
     * Filled from the enter-test reply; its exam objects are passed to the paper screen as JSON.
     */
    EnterTestModel enterTestModel;
    private ListView recordListView;
    private String lessonId;
    private String trainingClassId;
    private RelativeLayout noDataLayout;
    private String playModel;

    private String courseName = "";
    /**
     * Null until the test detail arrives; onClick and onSelectedFragment check it to decide
     * between starting the test and requesting the detail first.
     */
    private CourseTestModel testModel;
    private CourseTestRecordAdapter recordAdapter;
    /**
     * Holds the Timer made by the latest shutPromtInfo call.
     */
    private Timer timer;

    public void findViews(View contentView) {
        testButton = (TextView) contentView.findViewById(R.id.btn_test);
        testNumberView = (TextView) contentView.findViewById(R.id.btn_test_number);
        scoreView = (TextView) contentView.findViewById(R.id.course_test_score);
        recordListView = (ListView) contentView.findViewById(R.id.tv_course_detail_test_list);
        noDataLayout = (RelativeLayout) contentView.findViewById(R.id.rl_coursedetail_test_nodata);
    }

    /**
     * Must run after findViews, because it attaches the click listener to testButton. A missing or
     * empty play model becomes "1". Missing ids only raise a toast, and the chapter request is
     * still sent.
     */
    public void getBundle() {
        Bundle bundle = getArguments();
        lessonId = bundle.getString(".mParamLessonId");
        trainingClassId = bundle.getString(".mTrainingClassId");
        courseName = bundle.getString(".mParamCourseName");
        playModel = bundle.getString(".mParamPlayModel");
        if (playModel == null || "".equals(playModel)) {
            playModel = "1";
        }
        if (lessonId == null || "".equals(lessonId) || trainingClassId == null || "".equals(trainingClassId)) {
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.init_wrong));
        }
        requestChapterList();
        testButton.setOnClickListener(this);
    }

    private void requestChapterList() {
        CourseApi.getCourseChapterList(handler, lessonId, trainingClassId, playModel);
    }

    @Override
    protected void onRequestResult(int requestCode, Object obj) {
        // Null replies are dropped, each known request code goes to its handler, and any other
        // code is ignored.
        if (obj != null) {
            switch (requestCode) {
                case 513:
                    onCourseCenterResult((ResultObject) obj);
                    break;
                case 528:
                    onTestDetailResult((ResultObject) obj);
                    break;
                case 529: {
                    onEnterTestResult((ResultObject) obj);
                    break;
                }
            }
        }
    }

    private void onCourseCenterResult(ResultObject object) {
        // Only a 200 reply that reports a test triggers the detail request; in every other case
        // nothing more is requested.
        if (object.getHead().getCode() == 200) {
            CourseCenterModel courseCenterModel = ResultObject.getData(object, CourseCenterModel.class);
            boolean hasTest = courseCenterModel.isHasTest();
            if (hasTest) {
                requestTestDetail();
            }
        }
    }

    private void requestTestDetail() {
        CourseApi.getCourseTestDetail(handler, lessonId, getTestType(), trainingClassId);
    }

    private void onTestDetailResult(ResultObject object) {
        if (object.getHead().getCode() == 200) {
            testModel = ResultObject.getData(object, CourseTestModel.class);
            refreshTestInfo();
        } else {
            // A non-200 reply shows the server's message in a toast and leaves testModel
            // unchanged.
            Toast.makeText(getActivity(), object.getHead().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps play model "0" to test type 1 and "1" to type 2; any other number gives -1. With the
     * default "1", the result is 2.
     */
    private int getTestType() {
        int courseType = -1;
        if (playModel != null && !playModel.equals("")) {
            switch (Integer.valueOf(playModel)) {
                case 0:
                    courseType = 1;
                    break;
                case 1:
                    courseType = 2;
                    break;
            }
        }
        return courseType;
    }

    private void onEnterTestResult(ResultObject resultObject) {
        if (resultObject.getHead().getCode() == 200) {
            // setPaper runs before the launch so the practice module already has its endpoints and
            // user id when the paper screen starts.
            setPaper();
            enterTestModel = ResultObject.getData(resultObject, EnterTestModel.class);
            Intent intent = new Intent(getContext(), PaperCoreActivtiy.class);
            intent.putExtra(".PARAM_EXAM_STATE", true);
            intent.putExtra(".PARAM_EXAMNAME", "课后测验");
            intent.putExtra(".PARAM_ROUNDID", testModel.getPractiseExamId());
            intent.putExtra(".PARAM_PRACTICE_OBJECTDTOS", JSON.toJSONString(enterTestModel.getExamObjectDtos()));
            // onActivityResult matches code 300 to reload the test detail after the attempt.
            startActivityForResult(intent, 300);
        } else {
            // On refusal, the server message appears in a dialog that shutPromtInfo closes after
            // two seconds.
            shutPromtInfo(DialogUtil.showDialogCourseTestWarn(getContext(), resultObject.getHead().getMessage()));
        }
    }

    //刷新测试信息
    private void refreshTestInfo() {
        // isAdded guards the getResources calls below, which need the fragment attached, because
        // replies can arrive after it has been detached.
        if (testModel != null && isAdded()) {
            //显示考试次数(已测和剩余测试次数)
            String already = testModel.getAlreadyTestCount() >= 0 ? testModel.getAlreadyTestCount() + "" : "0";
            // Negative counts are shown as "0". A remaining count of exactly -1 picks the string
            // without a remaining figure; otherwise, for example, 2 taken and 3 left fill the
            // other string with "2" and "3".
            String remain = testModel.getRemainderTestCount() >= 0 ? testModel.getRemainderTestCount() + "" : "0";
            if (testModel.getRemainderTestCount() == -1) {
                testNumberView.setText(Html.fromHtml(getResources().getString(R.string.test_number_information_no_test, already)));
            } else {
                testNumberView.setText(Html.fromHtml(getResources().getString(R.string.test_number_information_test, already, remain)));
            }

            //显示最高分
            if (testModel.getHighScore() <= 100 && testModel.getHighScore() >= 0) {
                String str = DisplayUtil.getProgressTest(testModel.getHighScore());
                scoreView.setText(str);
            }
            if (testModel.getHighScore() < 0) {
                scoreView.setText("--");
            }

            //显示测试纪录列表
            recordAdapter = new CourseTestRecordAdapter(getContext(), courseName);
            List<CourseRecordModel> records = testModel.getTestRecordList();
            records = filterShowRecords(records);
            recordAdapter.setData(records);
            recordListView.setAdapter(recordAdapter);
            if (!recordAdapter.isEmpty()) {
                recordListView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                recordListView.setVisibility(View.GONE);

            }

        }

    }

    //过滤非显示的考试纪录
    private List<CourseRecordModel> filterShowRecords(List<CourseRecordModel> records) {
        // Keeps only the records flagged for display, in their original order.
        List<CourseRecordModel> filterRecords = new ArrayList<CourseRecordModel>();
        for (int i = 0; i < records.size(); ++i) {
            if (records.get(i).isHasShowRecord()) {
                filterRecords.add(records.get(i));
            }
        }
        return filterRecords;
    }

    /**
     * Static so CourseTestRecordAdapter can call it before opening an answer card. It points the
     * practice module at fixed endpoint paths and the exam server. It also copies the app's exam
     * platform info into the module's own type by a JSON round trip and adds the current user id.
     */
    public static void setPaper() {
        PracticeExamInterfaceParams practiceExamInterfaceParams = new PracticeExamInterfaceParams();
        practiceExamInterfaceParams.setExamLogin("mobileLogin/login");
        practiceExamInterfaceParams.setFetchForExam("mobileOnlinePractise/enterPractise");
        practiceExamInterfaceParams.setLookForExam("mobileOnlinePractise/viewPractiseAnswerExamPaperHistoryAnswerInfo");
        practiceExamInterfaceParams.setSubmitSigleQuestionAnswer("mobileOnlinePractise/submitQuestion");
        practiceExamInterfaceParams.setSubmitAllQuestionAnswer("mobileOnlinePractise/completeExam");
        AppManager.setExamServerDomain(AppContextHolder.getInstance().getExamPlatformInfo().getExamServeDomain());
        Logger.d("1514", "userid>>>" + AppManager.getInstance().getCurrentUser().getUserId());
        practiceExamInterfaceParams.setServerHotExamDomain(AppManager.getInstance().getExamServerHost());
        PracticeExamPlatformInfo platform = new PracticeExamPlatformInfo();
        // If the round trip throws, the stack trace is printed and the platform object that exists
        // at that point, possibly the empty one created above, is still passed on.
        try {
            String str = JSON.toJSONString(AppContextHolder.getInstance().getExamPlatformInfo());
            platform = JSON.parseObject(str, PracticeExamPlatformInfo.class);
            platform.setUserId(AppManager.getInstance().getCurrentUser().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PracticeManager.getInstance().setUrlParams(platform, practiceExamInterfaceParams);
    }

    //监听测试，并发送请求
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test:
                // Nothing is sent until the test detail has loaded, since launching the paper
                // later needs testModel's exam id.
                if (testModel != null) {
                    CourseApi.getEnterTestCondition(handler, lessonId, trainingClassId, getTestType());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater and no parent, then binds the views before
        // getBundle uses them.
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        View layout = inflater1.inflate(R.layout.course_test, null);
        findViews(layout);
        getBundle();
        return layout;
    }

    @Override
    public void onSelectedFragment(boolean isSelected) {
        // When the tab becomes visible, it redraws the cached detail, or requests the detail if
        // none has arrived yet.
        if (isSelected) {
            if (testModel != null) {
                refreshTestInfo();
            } else {
                requestTestDetail();
            }
        }
    }

    // 用timer延时关闭弹出框体
    public void shutPromtInfo(final Dialog dialog) {
        // Each call replaces the timer field with a new Timer. The dismiss runs after 2000 ms on
        // that Timer's own thread, which then ends.
        timer = new Timer();
        // The task cancels the Timer it was scheduled on, captured here, so a later call that
        // replaces the field does not change which timer this task stops.
        final Timer current = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
                current.cancel();
            }
        }, 2000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the code used when opening the paper, so the counts and records reload after an
        // attempt.
        if (requestCode == 300) {
            requestTestDetail();
        }
    }
}
