/*
 * Base fragment that gives subclasses a main-thread handler for network replies and an on-demand
 * loading lock. Each message goes first to handleResponse and then to onRequestResult, both empty
 * by default. Unlike the activity base, the lock is not released when a reply arrives.
 */
package com.hb.weex.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.hb.weex.R;

/**
 * Fragment 基类：网络结果经 handler 交给 handleResponse 和 onRequestResult
 */
public abstract class BaseFragment extends Fragment {
	private LoadingController loadingController;

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			handleResponse(msg.what, msg.obj);
			onRequestResult(msg.what, msg.obj);
		}
	};

	protected void handleResponse(int what, Object result) {
	}

	protected void onRequestResult(int requestCode, Object obj) {
	}

	/**
	 * @方法描述 页卡被选中时调用
	 */
	public void onSelectedFragment(boolean isSelected) {
	}

	/**
	 * @方法描述 切换账号通知
	 */
	public void onReceiveChangedAccountMSG(int type) {
	}

	public void lockLoadData() {
		if (loadingController == null) {
			// Created on the first lock, so unLockLoadData called before any lock does nothing.
			loadingController = new LoadingController(getActivity());
		}
		loadingController.lockLoadData(getString(R.string.data_loading));
	}

	public void unLockLoadData() {
		if (loadingController != null) {
			loadingController.unLockLoadData();
		}
	}
}
