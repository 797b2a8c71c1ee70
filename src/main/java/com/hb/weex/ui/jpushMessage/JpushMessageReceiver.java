/*
 * Receives JPush broadcasts and branches on the intent action. Most actions are only logged. A
 * received custom message also sets the JPush message state through WXBusinessModule. An opened
 * notification has its extra JSON parsed into a JPushMessageModel and passed to
 * dispatchPushAction. That method sends a logged-out user to the help screen; for a logged-in user
 * it forwards models of action type 1, 2 or 3 that carry an action detail to
 * WXBusinessModule.jumpJpushRequirePage.
 */
package com.hb.weex.ui.jpushMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;

import com.hb.common.android.log.Logger;
import com.hb.weex.AppManager;
import com.hb.weex.net.model.jpushmessage.JPushMessageModel;
import com.hb.weex.ui.funguide.HelpActivity;
import com.hb.weex.weex.module.WXBusinessModule;

/**
 * 自定义接收器
 */
public class JpushMessageReceiver extends BroadcastReceiver {

	/**
	 * A null model is ignored. Activities are started with FLAG_ACTIVITY_NEW_TASK because the
	 * context belongs to a receiver, not to an activity.
	 */
	private void dispatchPushAction(Context context, JPushMessageModel model) {
		if (model == null) {
			return;
		}

		// With no user logged in, the help screen opens whatever the action type is. HelpActivity
		// then moves on to the welcome screen unless this is a first launch.
		if(!AppManager.getInstance().isUserLogin()){
			Intent it;
			it = new Intent(context, HelpActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		}else{
			// Types 1, 2 and 3 all end in the same jump when an action detail is present. Any
			// other type, or a missing detail, does nothing.
			if (model.getActionType() == 1) {
				if (AppManager.getInstance().isUserLogin()) {
					if (model.getActionDetail() != null) {
						WXBusinessModule.jumpJpushRequirePage(model);
					}
				} else {
					Intent it;
					it = new Intent(context, HelpActivity.class);
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(it);
				}

			} else if (model.getActionType() == 2 || model.getActionType() == 3) {
				if (model.getActionDetail() != null) {
					WXBusinessModule.jumpJpushRequirePage(model);
				}
			}
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Logger.d("JPush", "[JpushMessageReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// The state flag is set before logging, and the message body itself is used only in
			// the log line.
			WXBusinessModule.setJPushMessageState(true);
			Logger.d("JPush", "[JpushMessageReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.d("PushDebug","ACTION_NOTIFICATION_RECEIVED");
			Logger.d("JPush", "[JpushMessageReceiver] 接收到推送下来的通知");
			// The notification ID is read only for the log line.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Logger.d("JPush", "[JpushMessageReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.d("JPush", "[JpushMessageReceiver] 用户点击打开了通知");

			// EXTRA_EXTRA carries the JSON payload that becomes the JPushMessageModel.
			String strPushMessage = bundle.getString(JPushInterface.EXTRA_EXTRA);

			Logger.d("1511", ">>>>" + strPushMessage);

			// A non-empty extra is parsed into a JPushMessageModel and dispatched. A null extra
			// throws inside the try, and the exception is printed, so nothing is dispatched.
			try {
				if (!strPushMessage.equals("")) {
					JPushMessageModel pushMsg = JSON.parseObject(strPushMessage, JPushMessageModel.class);

					dispatchPushAction(context, pushMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Logger.d("JPush", "[JpushMessageReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Logger.w("JPush", "[JpushMessageReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			// Any other action is logged and otherwise ignored.
			Logger.d("JPush", "[JpushMessageReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
