/*
 * Runs a first-launch guide of four swipeable images. onCreate checks the stored first-start flag:
 * if the flag is set, the guide is skipped for the welcome screen; otherwise the pager is filled
 * and opened at the page given by the .param_index extra. Reaching the last page, or tapping the
 * enter layout, opens the main weex page. Both exits go through finish, which stores the app's
 * version code as the flag so that later launches skip the guide.
 */
package com.hb.weex.ui.funguide;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.common.android.view.ViewPager_Help;
import com.hb.weex.R;
import com.hb.weex.app.config.AppContextHolder;
import com.hb.weex.ui.BaseFragmentActivity;
import com.hb.weex.ui.account.WelcomeActivity;
import com.hb.weex.weex.WXPageActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseFragmentActivity implements View.OnClickListener {

	private ViewPager_Help viewPager;
	private LinearLayout enterLayout;
	private TextView enterText;

	/**
	 * Pages in display order. Selecting the last one opens the main page at once, so it works as a
	 * swipe-to-enter page.
	 */
	private int[] guideImages = new int[]{R.drawable.help_1, R.drawable.help_2, R.drawable.help_3, R.drawable.help_4};

	/**
	 * Clamps the index into 0..count-1 before moving the pager, so 9 with four pages becomes 3. It
	 * does nothing until findViews has set the pager.
	 */
	private void selectPage(int position) {
		if (viewPager == null) {
			return;
		}
		if (position < 0) {
			position = 0;
		}
		if (position >= viewPager.getCount()) {
			position = viewPager.getCount() - 1;
		}
		viewPager.setCurrentItem(position);
	}

	/**
	 * 打开欢迎页面
	 */
	private void openWelcome() {
		Intent intent = new Intent(this, WelcomeActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 打开主页
	 */
	private void openMain() {

		enterLayout.setVisibility(View.GONE);
		Intent intent = new Intent(this, WXPageActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 判断用户是否第一次启动
	 *
	 * @return true:是， false:否
	 */
	public static boolean isFirstLauncher() {
		// A stored flag below 1 counts as a first launch. finish stores at least 1, so once it has
		// done so this returns false.
		int appVersion = AppContextHolder.getInstance().getFirstStartFlag();
		if (appVersion < 1) {
			return true;
		}
		return false;
	}

	protected void findViews() {
		viewPager = (ViewPager_Help) findViewById(R.id.viewPager_display);
		enterLayout = (LinearLayout) findViewById(R.id.layout_enter);
		enterText = (TextView) findViewById(R.id.enter_tv);
	}

	@Override
	protected void onResponse(int actionID, Object responseObj) {

	}

	protected void setupPager() {
		enterLayout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ViewPager_Help.PageChangeListener() {

			@Override
			public void onPageSelected(int pos, int max) {
				// With four pages (max 4), page 2 shows the enter layout, pages 0 and 1 hide it,
				// and page 3 opens the main page.
				if (pos == max - 1) {
					openMain();
				} else if (pos == max - 2) {

					enterLayout.setVisibility(View.VISIBLE);

				} else {

					enterLayout.setVisibility(View.GONE);
				}
			}
		});

		List<ImageView> data = new ArrayList<ImageView>();
		for (int i = 0; i < guideImages.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setImageResource(guideImages[i]);
			data.add(iv);
		}
		viewPager.setData(data);
		viewPager.setViewPointVisibility(View.GONE);
	}

	@Override
	public void finish() {
		// 记录当前版本号作为首次启动标记
		try {
			int appVersion = getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionCode;
			// A version code below 1 is raised to 1 because isFirstLauncher treats values below 1
			// as a first launch.
			if (appVersion < 1) {
				appVersion = 1;
			}
			AppContextHolder.getInstance().setFirstStartFlag(appVersion);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Result code 1 is set on every close, whichever screen opens next.
		setResult(1);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_enter:
				openMain();
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		// setContentView runs before this check, so the layout is inflated even when the guide is
		// skipped.
		if (!isFirstLauncher()) {
			openWelcome();
		} else {

			findViews();
			setupPager();
			int currentPage = getIntent().getIntExtra(".param_index", 0);
			selectPage(currentPage);
		}
	}
}
