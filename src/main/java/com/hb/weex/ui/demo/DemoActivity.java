package com.hb.weex.ui.demo;

import android.app.Activity;

/**
 * 示例页面，其类名用作返回 JS 页面时的来源
 */
public class DemoActivity extends Activity {
}
