/*
 * Shows loading dialogs for an activity, counting nested lock calls so that a dialog stays up
 * until every matching unlock has run. There are two separate channels: a normal one (lockCount
 * and dialog), whose dialog is dismissed by the Back key, and a blocking one (blockLockCount and
 * blockingDialog), which has no key handler. Each lock call replaces the channel's current dialog
 * with a fresh one showing the new message. An unlock dismisses the dialog only when its channel's
 * count drops to zero.
 */
package com.hb.weex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.weex.R;

/**
 * 
 * 
 * @类名称 LoadingController
 * @类描述 数据加载中提示框
 * 
 */
public class LoadingController {

	/**
	 * Dialog that inflates loading_progress and adds it as its content, keeping the message
	 * TextView for later text changes.
	 */
	class LoadingDialog extends Dialog {

		/** 进度条 **/
		private View loadingView;
		/** 内容控件 **/
		private TextView messageView;

		public LoadingDialog(Context context) {
			super(context);
			initView(context);
		}

		public LoadingDialog(Context context, int theme) {
			super(context, theme);
			initView(context);
		}

		/**
		 * 
		 * @方法描述 初始化视图
		 */
		private void initView(Context context) {
			// 设置目标布局
			loadingView = LayoutInflater.from(context).inflate(
					R.layout.loading_progress, null);
			messageView = (TextView) loadingView
					.findViewById(R.id.tv_loading_info);
			addContentView(loadingView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		/**
		 * 
		 * @方法描述 设置加载框提示内容
		 */
		public void setMessage(String msg) {
			messageView.setText("");
			messageView.setText(msg);
		}

	}

	private Activity activity;
	/** 加载框 **/
	private LoadingDialog dialog;
	private LoadingDialog blockingDialog;

	/** 数据加载锁 **/
	private int lockCount = 0;
	private int blockLockCount = 0;

	public LoadingController(Activity act) {
		this.activity = act;

	}

	/**
	 * A cancel value of true selects the blocking channel; false selects the normal one. Both
	 * dialogs are set not cancelable, so the system never closes them on its own.
	 */
	protected void showProgress(String message, boolean cancel) {
		if (!activity.isFinishing()) {
			if (cancel) {
				if (blockingDialog != null && !activity.isFinishing()) {
					blockingDialog.dismiss();
					blockingDialog = null;
				}
				blockingDialog = new LoadingDialog(activity,
						R.style.style_progress_dialog);
				blockingDialog.setMessage(message);
				blockingDialog.setCancelable(false);
				blockingDialog.show();
			} else {
				if (dialog != null && !activity.isFinishing()) {
					dialog.dismiss();
					dialog = null;
				}
				dialog = new LoadingDialog(activity,
						R.style.style_progress_dialog);
				dialog.setMessage(message);
				dialog.setCancelable(false);
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode,
							KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN
								&& keyCode == KeyEvent.KEYCODE_BACK) {
							// On Back, the lock is given up and the dialog is closed. The dialog
							// field still holds the old instance, and a later dismissProgress
							// dismisses it again.
							lockCount--;
							dialogInterface.dismiss();
						}
						// Returning false leaves the key event unconsumed.
						return false;
					}
				});
				// Any exception thrown by show is swallowed, so the dialog simply does not appear.
				try {
					if (dialog != null) {
						dialog.show();
					}
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * 
	 * @方法描述 是否正在加载数据
	 */
	protected boolean isLoading() {
		return lockCount > 0;
	}

	/**
	 * A cancelable value of true acts on the blocking dialog; false acts on the normal one. While
	 * the activity is finishing, nothing is dismissed and the field keeps its reference.
	 */
	public void dismissProgress(boolean cancelable) {
		if (cancelable) {
			if (blockingDialog != null && !activity.isFinishing()) {
				blockingDialog.dismiss();
				blockingDialog = null;
			}
		} else {
			if (dialog != null && !activity.isFinishing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	/**
	 * 
	 * @方法描述 等待加载是否完成
	 */
	public boolean isLockLoadData_Block() {
		return blockLockCount > 0;
	}

	/**
	 * 
	 * @方法描述 设置锁
	 */
	public void lockLoadData(String msg) {
		// 设置数据加载中
		if (lockCount < 0)
			lockCount = 0;
		// Calls nest. For example, two lockLoadData calls give a count of 2. The first unlock
		// drops it to 1 and leaves the second dialog showing; the second unlock dismisses it.
		lockCount++;
		showProgress(msg, false);
	}

	/**
	 * 
	 * @方法描述 设置等待锁
	 */
	public void lockLoadData_Block(String msg) {
		// 设置数据加载中
		if (blockLockCount < 0)
			blockLockCount = 0;
		blockLockCount++;
		showProgress(msg, true);
	}

	/**
	 * 
	 * @方法描述 释放加载锁
	 */
	public void unLockLoadData() {
		// 设置数据加载完成
		if (lockCount > 0) {
			lockCount--;
			// 去掉加载动画
			if (lockCount == 0) {
				dismissProgress(false);
			}
		} else {
			// The dialog is still dismissed when the count is already zero, for example after Back
			// lowered it.
			dismissProgress(false);
		}
	}

	/**
	 * 
	 * @方法描述 释放等待锁
	 */
	public void unLockLoadData_Block() {
		// 设置数据加载完成
		if (blockLockCount > 0) {
			// This mirrors unLockLoadData for the blocking channel; a count at or below zero still
			// dismisses the blocking dialog.
			blockLockCount--;
			// 去掉加载动画
			if (blockLockCount == 0) {
				dismissProgress(true);
			}
		} else {
			dismissProgress(true);
		}
	}

}
