/*
 * Shows the app name as a plain text screen, then after one second opens the Weex page container
 * and finishes itself, so back from that page does not return here.
 */
package com.hb.weex.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.hb.weex.R;
import com.hb.weex.weex.WXPageActivity;

/**
 * 欢迎页：非首次启动时显示，稍后进入首页
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText(R.string.app_name);
		setContentView(tv);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(WelcomeActivity.this, WXPageActivity.class));
				finish();
			}
		}, 1000);
	}
}
