/*
 * Hosts the course detail screen as one fragment inside a container built in code. The launching
 * intent's extras become that fragment's arguments, and the fragment hands the same Bundle to its
 * three pages (introduction, catalog, test) inside a ViewPager. When a page becomes selected, the
 * pager calls onSelectedFragment(true) on it. Because the listener does not fire for the page
 * shown first, a posted runnable makes the same call for the current item once the pager exists.
 */
package com.hb.weex.ui.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hb.weex.ui.BaseFragment;
import com.hb.weex.ui.BaseFragmentActivity;
import com.hb.weex.ui.BaseTabFragment;

/**
 * 课程详情：简介、目录、测验三个页卡，参数 .mParamLessonId、.mTrainingClassId、
 * .mParamCourseName、.mParamPlayModel 交给每个页卡
 */
public class CourseDetailActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		// The fragment transaction below attaches by container id, so the code-built container
		// needs a unique id.
		container.setId(View.generateViewId());
		setContentView(container);
		// On re-creation the fragment manager restores the earlier fragment itself; adding here as
		// well would stack a second copy.
		if (savedInstanceState == null) {
			CourseDetailFragment fragment = new CourseDetailFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
		}
	}

	@Override
	protected void onResponse(int actionID, Object responseObj) {
	}

	public static class CourseDetailFragment extends BaseTabFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Fragment[] pages = {new CourseInfoIntroduceFragment(), new CourseInfoCatalogFragment(), new CourseTestFragment()};
			for (Fragment page : pages) {
				// All three pages get the very same arguments Bundle, so each reads the same
				// lesson, class, name and play-model values.
				page.setArguments(getArguments());
				tabs.addTab(page);
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			final ViewPager pager = new ViewPager(getActivity());
			pager.setId(View.generateViewId());
			// A limit equal to the page count keeps every page created while off-screen; with 3
			// pages the limit is 3, so views of all tabs stay in the hierarchy.
			pager.setOffscreenPageLimit(tabs.getCount());
			pager.setAdapter(tabs);
			pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					((BaseFragment) tabs.getItem(position)).onSelectedFragment(true);
				}
			});
			// 页卡创建后选中第一页
			pager.post(new Runnable() {
				@Override
				public void run() {
					((BaseFragment) tabs.getItem(pager.getCurrentItem())).onSelectedFragment(true);
				}
			});
			return pager;
		}
	}
}
