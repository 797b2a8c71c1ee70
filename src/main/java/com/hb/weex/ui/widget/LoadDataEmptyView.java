/*
 * A vertical, centred layout with an optional logo above one text line, switched between loading,
 * failed and no-data looks. Loading and failure hide the logo and set fixed text. No-data keeps
 * whatever text setText gave and shows the logo only when a drawable has been set. The stored
 * state lets setLogoDrawable and setEmptyState agree in either call order.
 */
package com.hb.weex.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Placeholder shown while a list loads, fails or has no data.
 */
public class LoadDataEmptyView extends LinearLayout {

	public static final int STATE_LOADING = 0;
	public static final int STATE_FAIL = 2;
	public static final int STATE_NO_DATA = 3;

	private ImageView logoView;
	private TextView textView;
	/**
	 * Starts as loading, so a logo set before any setEmptyState call stays hidden.
	 */
	private int state = STATE_LOADING;

	public LoadDataEmptyView(Context context) {
		super(context);
		init(context);
	}

	public LoadDataEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Shared by both constructors; the logo starts hidden and both children wrap their content.
	 */
	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		logoView = new ImageView(context);
		logoView.setVisibility(View.GONE);
		addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** 0 loading, 2 load failed, 3 no data (logo and text as set). */
	public void setEmptyState(int state) {
		this.state = state;
		switch (state) {
		case STATE_LOADING:
			logoView.setVisibility(View.GONE);
			textView.setText("加载中");
			break;
		case STATE_FAIL:
			logoView.setVisibility(View.GONE);
			textView.setText("加载失败");
			break;
		case STATE_NO_DATA:
			// No-data leaves the text as last set, for example through setText, and shows the logo
			// only if a drawable exists.
			logoView.setVisibility(logoView.getDrawable() == null ? View.GONE : View.VISIBLE);
			break;
		// Any other value is still stored in state but leaves the views untouched; a later
		// setLogoDrawable then hides the logo because the state is not no-data.
		default:
			break;
		}
	}

	public void setLogoDrawable(Drawable drawable) {
		logoView.setImageDrawable(drawable);
		// The logo only shows in the no-data state.
		logoView.setVisibility(drawable != null && state == STATE_NO_DATA ? View.VISIBLE : View.GONE);
	}

	public void setText(String text) {
		textView.setText(text);
	}
}
