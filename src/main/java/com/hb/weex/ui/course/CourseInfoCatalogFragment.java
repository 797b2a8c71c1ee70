/*
 * Shows a course's chapters and their coursewares as an expandable list and reports the selected
 * courseware through EventBus. onCreateView binds the views, reads the lesson, class, course name
 * and play model from the arguments, sets up the adapter and starts the chapter request. The reply
 * arrives in handleResponse with what 1797; it fills the adapter, expands every group and posts
 * the chapter data. Tapping a courseware, or calling updateAndPlay, marks it selected, expands its
 * group and posts its id for playback. setCourseWareId may run before or after the view exists.
 */
package com.hb.weex.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.hb.weex.R;
import com.hb.weex.net.interfaces.CourseApi;
import com.hb.weex.net.model.ResultObject;
import com.hb.weex.net.model.course.ChapterModel;
import com.hb.weex.net.model.course.CourseWareModel;
import com.hb.weex.net.model.course.GetCourseChapterListResultData;
import com.hb.weex.ui.BaseFragment;
import com.hb.weex.ui.widget.LoadDataEmptyView;
import com.hb.weex.util.ToastUtil;

import org.android.eventbus.eventbus.EventBus;

import java.util.List;

public class CourseInfoCatalogFragment extends BaseFragment implements
		View.OnClickListener {
	/** 课程目录 **/
	private ExpandableListView catalogList;
	/** 课程名称 **/
	private TextView courseNameView;
	/** 数据适配器 **/
	private CourseCatalogAdapter adapter;
	/** 课程名称 **/
	private String courseName;
	private String lessonId;
	private String trainingClassId;
	/** 课件id **/
	private String courseWareId;
	/** 数据为空显示view **/
	private LoadDataEmptyView emptyView;
	private String playModel;

	/**
	 * 
	 * @方法描述 加载课程列表
	 */
	private void loadCatalog() {
		// 发起网络请求加锁
		lockLoadData();
		// The lock is released at the start of handleCatalogResult.
		CourseApi.getCourseChapterList(handler, lessonId, trainingClassId,
				playModel);
	}

	/**
	 * 
	 * @方法描述 处理课程列表结果
	 * @param result
	 */
	private void handleCatalogResult(ResultObject result) {
		// 加载完成后解锁
		unLockLoadData();
		// The unlock above runs before this check, so a finishing or left activity still drops its
		// lock.
		if (getActivity() == null || getActivity().isFinishing())
			return;
		if (result.getHead().getCode() == 200) {
			GetCourseChapterListResultData resultdata = ResultObject.getData(
					result, GetCourseChapterListResultData.class);
			if (resultdata != null) {
				// When there are chapters, every group is expanded and the full result is posted
				// under ".GET_COURSE_RESOURCE_INFO" for other listeners.
				if (resultdata.getChapterList().size() > 0) {
					adapter.setData(resultdata.getChapterList());
					// 默认展开
					for (int i = 0; i < adapter.getGroupCount(); i++)
						catalogList.expandGroup(i);
					EventBus.getDefault().post(resultdata,
							".GET_COURSE_RESOURCE_INFO");
				} else {
					// 无数据
					adapter.setData(resultdata.getChapterList());
					emptyView.setEmptyState(3);
					if (isAdded())
						emptyView
								.setLogoDrawable(getResources()
										.getDrawable(
												R.drawable.ic_course_detail_no_course_introduce));
					emptyView.setText("暂无课程目录");
				}
			}
		} else {
			// 加载失败
			emptyView.setEmptyState(2);
			ToastUtil
					.showToast(getActivity(), result.getHead().getMessage());
		}
	}

	@Override
	protected void handleResponse(int what, Object result) {
		// Only what 1797 is handled. The result is cast without a null check.
		switch (what) {
		// 课程目录
		case 1797:
			handleCatalogResult((ResultObject) result);
			break;
		default:
			break;
		}
	}

	public void findControl(View v) {
		catalogList = (ExpandableListView) v.findViewById(R.id.expand_listview);
		courseNameView = (TextView) v
				.findViewById(R.id.tv_course_detail_course_name);
		emptyView = (LoadDataEmptyView) v
				.findViewById(R.id.emptyview_courseinfo_catalog);
	}

	public void getBundle() {
		Bundle bundle = getArguments();
		// 课程Id 、 培训班Id
		lessonId = bundle.getString(".mParamLessonId");
		trainingClassId = bundle.getString(".mTrainingClassId");
		courseName = bundle.getString(".mParamCourseName");
		playModel = bundle.getString(".mParamPlayModel");
		// A missing lesson or class id only shows init_wrong; initControl still requests with
		// those values.
		if ((lessonId == null || lessonId.isEmpty())
				|| (trainingClassId == null || trainingClassId.isEmpty())) {
			ToastUtil.showToast(getActivity(),
					getResources().getString(R.string.init_wrong));
		}
	}

	public void initControl() {
		// 初始化课程名称
		courseNameView.setText(courseName == null ? "" : courseName);
		emptyView.setEmptyState(0);
		// The list shows emptyView whenever the adapter has no groups.
		catalogList.setEmptyView(emptyView);
		catalogList.setGroupIndicator(null);
		adapter = new CourseCatalogAdapter(getActivity());
		// Applies an id stored by setCourseWareId before the adapter existed.
		if (courseWareId != null)
			adapter.setSelectedCourseWareId(courseWareId);
		catalogList.setAdapter(adapter);
		catalogList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long ld) {
				// The child position indexes the tapped chapter's courseware list. Returning true
				// marks the click as handled.
				ChapterModel cm = adapter.getData().get(groupPosition);
				List<CourseWareModel> cwl = cm.getCoursewareList();
				String courseWareId = cwl.get(childPosition)
						.getCoursewareId();
				updateAndPlay(courseWareId);
				return true;
			}
		});
		loadCatalog();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.courseinfo_catalog, null);
		// Order matters: initControl uses the views from findControl and courseName from
		// getBundle, and then starts loading.
		findControl(v);
		getBundle();
		initControl();
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSelectedFragment(boolean isSelected) {
	}

	/**
	 * @方法描述 刷新数据
	 */
	public void refreshData() {
		loadCatalog();
	}

	/**
	 * Before onCreateView the adapter is null, so only the id is stored, and initControl selects it.
	 */
	public void setCourseWareId(String courseWareId) {
		this.courseWareId = courseWareId;
		//如果先播放课件再进入该界面，则需要在view加载完成后重置该课件的选中状态
		if(adapter != null){
			adapter.setSelectedCourseWareId(courseWareId);
			//选中状态外层组件展开
			for(int i = 0; i < adapter.getGroupCount(); i++){
				// Only the group holding the selection is expanded. For example, if
				// getSelectGroupPosition returns 2, only expandGroup(2) runs.
				if(adapter.getSelectGroupPosition() == i){
					catalogList.expandGroup(i);
				}  
			}
		}
	}
	
	/**
	 * 
	 * @方法描述 设置当前课件进度
	 */
	public void setSelectedCourseWareProgress(String courseWareId,
			float progress) {
		// Progress updates that arrive before the view exists are dropped.
		if (adapter != null)
			adapter.setSelectedCourseWareProgress(courseWareId, progress);
	}

	/**
	 * <p>方法描述 播放课件</p>
	 */
	public void updateAndPlay(String courseWareId) {
		// Needs the adapter, so this may be called only after onCreateView. The id is posted under
		// ".PLAY_COURSEWARE" to start playback.
		adapter.setSelectedCourseWareId(courseWareId);
		//选中状态外层组件展开
		for(int i = 0; i < adapter.getGroupCount(); i++){
			if(adapter.getSelectGroupPosition() == i){
				catalogList.expandGroup(i);
			}  
		}
		EventBus.getDefault().post(courseWareId, ".PLAY_COURSEWARE");
	}
}
