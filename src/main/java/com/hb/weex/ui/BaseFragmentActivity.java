/*
 * Base activity whose main-thread handler releases the loading lock, then passes each reply's
 * action id and result to the subclass's onResponse.
 */
package com.hb.weex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.hb.weex.R;

/**
 * 页面基类：网络结果经 handler 交给 onResponse，并释放 lockLoadData 加的锁
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	private LoadingController loadingController;

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			unLockLoadData();
			onResponse(msg.what, msg.obj);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate, so lockLoadData and the handler must not run before it, or they
		// throw on a null controller.
		loadingController = new LoadingController(this);
	}

	/**
	 * @方法描述 处理网络请求结果
	 */
	protected abstract void onResponse(int actionID, Object responseObj);

	public void lockLoadData() {
		loadingController.lockLoadData(getString(R.string.data_loading));
	}

	public void unLockLoadData() {
		loadingController.unLockLoadData();
	}
}
