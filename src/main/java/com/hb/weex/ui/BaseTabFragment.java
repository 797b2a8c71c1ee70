/*
 * Holds a pager adapter of child fragments and passes parent events down to those children.
 * Activity results are forwarded to every non-null tab fragment, and account-change messages go
 * only to tabs that are BaseFragment instances.
 */
package com.hb.weex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 *
 *
 * @类名称 BaseTabFragment
 * @类描述 管理多个Fragment的Fragment主类
 *
 */
public abstract class BaseTabFragment extends BaseFragment{
	protected TabPagerAdapter tabs;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(tabs != null) {
			for (Fragment fragment : tabs.getTabData()) {
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is built only when no subclass has assigned one yet. It uses the child
		// fragment manager, so the tab pages are nested under this fragment.
		if(tabs == null){
			tabs = new TabPagerAdapter(getChildFragmentManager());
		}
	}

	@Override
	public void onReceiveChangedAccountMSG(int type) {
		super.onReceiveChangedAccountMSG(type);
		if(tabs != null){
			for (Fragment fragment : tabs.getTabData()) {
				if (fragment != null) {
					if (fragment instanceof BaseFragment) {
						((BaseFragment) fragment).onReceiveChangedAccountMSG(type);
					}
				}
			}
		}
	}

}
