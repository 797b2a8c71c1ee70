/*
 * Shows a course's year, subject and major, period, teachers, assessment progress and score, pass
 * mark and introduction. The data is either handed in through setData or fetched lazily. When the
 * fragment is selected, bindData runs if a model is present; otherwise getCourseDetail sends a
 * request, and its reply (what 513) stores the model and binds it. onCreateView only finds the
 * views and reads the arguments; it sends no request.
 */
package com.hb.weex.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.weex.R;
import com.hb.weex.net.interfaces.CourseApi;
import com.hb.weex.net.model.ResultObject;
import com.hb.weex.net.model.course.CourseCenterModel;
import com.hb.weex.ui.BaseFragment;
import com.hb.weex.util.DisplayUtil;
import com.hb.weex.util.ToastUtil;

import java.util.List;

public class CourseInfoIntroduceFragment extends BaseFragment {
	/** 对应年 **/
	private TextView yearView;
	/** 科目 **/
	private TextView subjectView;
	/** 专业/学段 **/
	private TextView periodView;
	/** 讲师团 **/
	private TextView teacherView;
	/** 测评进度 **/
	private TextView progressTestView;
	/** 课程简介 **/
	private TextView introView;
	/** 考试通过 **/
	private ImageView passImage;
	/** 课程Id 、、学员培训班Id **/
	private String lessonId;
	private String trainingClassId;
	/** 无数据提示主界面 **/
	private RelativeLayout noDataLayout;

	private CourseCenterModel courseCenterModel;
	private String playModel;

	/**
	 * 
	 * @方法描述 绑定数据
	 */
	private void bindData() {
		// Nothing is bound without a model. isAdded is needed because the strings come from
		// getResources.
		if (courseCenterModel != null && isAdded()) {
			periodView.setText(DisplayUtil.getProgressTest(courseCenterModel.getPeriod()));
			yearView.setText(courseCenterModel.getYear() + "");
			// With no major, only the subject is shown; otherwise the text is "subject/major".
			if (courseCenterModel.getMajor() == null || courseCenterModel.getMajor().equals("")) {
				subjectView.setText(courseCenterModel.getSubjectName());
			} else {
				subjectView.setText(courseCenterModel.getSubjectName() + "/"
						+ courseCenterModel.getMajor());
			}
			List<String> list = courseCenterModel.getTeacherList();
			String teacher = "";
			// Teachers are joined with "、" and no trailing separator, so ["A","B","C"] becomes
			// "A、B、C". A null or empty list gives "".
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					teacher += list.get(i);
					if (i != list.size() - 1) {
						teacher = teacher + "、";
					}
				}
			}
			// 老师
			teacherView.setText(teacher);
			// 进度测试
			String testSchedule = DisplayUtil.getProgressTest(courseCenterModel
					.getAssessSchedule());
			// 考试
			String scoreStr = "";
			// The score is formatted only when it is at least 0.
			if(courseCenterModel.getAssessTestScore() >= 0) {
				scoreStr = DisplayUtil.getProgressTest(courseCenterModel.getAssessTestScore());
			}
			// The int cast is compared with -1. A score of 85.5 uses the two-value string, while
			// -1 uses the single-value string. A score such as -0.5 casts to 0, so it takes the
			// two-value string with an empty score.
			if ((int)courseCenterModel.getAssessTestScore() != -1) {
				progressTestView.setText(getResources().getString(
						R.string.basic_information_progress_test,
						testSchedule, scoreStr));
			} else { 
				progressTestView.setText(getResources().getString(
						R.string.basic_single_information_progress_test,
						testSchedule));
			}
			int isPass = courseCenterModel.getAssessResult();
			// passImage is only ever made visible here, so it stays shown on later binds.
			if (isPass == 1) {// 考试通过
				passImage.setVisibility(View.VISIBLE);
			}

			introView.setText("　　" + courseCenterModel.getCourseAbouts());
			String introduce = courseCenterModel.getCourseAbouts();
			//查看是否有课程简介
			if(introduce == null || introduce.equals("")){
				introView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
			}else{
				introView.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 
	 * @方法描述 处理课程介绍结果
	 * @param result
	 */
	private void handleDetailResult(ResultObject result) {
		// The unlock runs before the code check, so the dialog is dismissed for both success and
		// failure. If getData returns null, bindData does nothing.
		unLockLoadData();
		if (result.getHead().getCode() == 200) {
			courseCenterModel = ResultObject.getData(result,
					CourseCenterModel.class);
			bindData();
		} else {
			Toast.makeText(getActivity(), result.getHead().getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void handleResponse(int what, Object result) {
		// A null result returns before handleDetailResult, so the lock taken by getCourseDetail is
		// not released.
		if (result == null)
			return;
		switch (what) {
		// 课程详情
		case 513:
			handleDetailResult((ResultObject) result);
			break;
		default:
			break;
		}
	}

	public void findViews(View v) {
		// 年
		yearView = (TextView) v.findViewById(R.id.course_detail_teacher_year_value);
		// 科目
		subjectView = (TextView) v
				.findViewById(R.id.course_detail_teacher_subject_value);
		// 学段
		periodView = (TextView) v
				.findViewById(R.id.course_detail_teacher_peroid_value);
		// 老师
		teacherView = (TextView) v
				.findViewById(R.id.course_detail_teacher_reacher_value);
		// 测评进度
		progressTestView = (TextView) v
				.findViewById(R.id.test_progress_information);
		// 简介
		introView = (TextView) v.findViewById(R.id.tv_course_detail_course_info);
		// 考试通过图片
		passImage = (ImageView) v.findViewById(R.id.image_pass);
		//无数据界面
		 noDataLayout = (RelativeLayout)v.findViewById(R.id.rl_coursedetail_introduce_nodata);
	}

	public void getBundle() {
		Bundle bundle = getArguments();
		// 课程Id 、 培训班Id
		lessonId = bundle.getString(".mParamLessonId");
		trainingClassId = bundle.getString(".mTrainingClassId");
		playModel = bundle.getString(".mParamPlayModel");
		if ((lessonId == null || lessonId.isEmpty())
				|| (trainingClassId == null || trainingClassId.isEmpty())) {
			ToastUtil.showToast(getActivity(),
					getResources().getString(R.string.init_wrong));
		}
	}

	public void getCourseDetail() {
		// 加锁
		lockLoadData();
		CourseApi.getCourseDetail(handler, lessonId, trainingClassId,
				playModel);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.coursedetail_introduce, null);
		findViews(v);
		// getBundle only shows init_wrong when an id is missing; the fragment keeps running with
		// those values.
		getBundle();
		return v;
	}

	@Override
	public void onSelectedFragment(boolean isSelected) {
		// Each selection binds the cached model, or sends the request again while no model has
		// arrived. A deselection does nothing.
		if (isSelected) {
			if (courseCenterModel != null) {
				bindData();
			} else {
				getCourseDetail();
			}
		}

	}

	public void setData(CourseCenterModel cc) {
		// Only stores the model; it is shown on the next selection.
		courseCenterModel = cc;
	}
}
