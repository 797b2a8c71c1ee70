/*
 * Builds a title bar in code from a left button, a centred single-line title and a right button,
 * with both buttons hidden at first. Clicks on either button go through one OnClickListener to a
 * TitleClickListener, together with a flag saying which side was pressed.
 */
package com.hb.weex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar with a left button, a centred title and a right button, built in code.
 */
public class CustomTitleBar extends RelativeLayout implements View.OnClickListener {

	/**
	 * TYPE_BACK is the only value, and setLeftButtonStyle acts only on it.
	 */
	public enum STYLES_LEFT_BUTTON {
		TYPE_BACK
	}

	public enum TITLE_CHILDVIEW_FLAG {
		CHILD_LEFT_BUTTON, CHILD_RIGHT_BUTTON
	}

	public interface TitleClickListener {
		void onClick(View v, TITLE_CHILDVIEW_FLAG which);
	}

	private Button leftButton;
	private TextView centerText;
	private Button rightButton;
	private TitleClickListener titleClickListener;

	public CustomTitleBar(Context context) {
		super(context);
		// Both constructors run the same setup, so the bar works whether it is built in code or
		// inflated from XML.
		init(context);
	}

	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		leftButton = new Button(context);
		// Stays hidden until setLeftButtonStyle shows it.
		leftButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(this);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_LEFT);
		lp.addRule(CENTER_VERTICAL);
		addView(leftButton, lp);

		centerText = new TextView(context);
		centerText.setGravity(Gravity.CENTER);
		// The size is in scaled pixels, the default unit of setTextSize.
		centerText.setTextSize(18);
		centerText.setSingleLine(true);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(centerText, lp);

		rightButton = new Button(context);
		// Hidden, and nothing in this class makes it visible or gives it text.
		rightButton.setVisibility(View.GONE);
		rightButton.setOnClickListener(this);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_RIGHT);
		lp.addRule(CENTER_VERTICAL);
		addView(rightButton, lp);
	}

	public void setCenterText(String text) {
		centerText.setText(text);
	}

	public void setLeftButtonStyle(STYLES_LEFT_BUTTON style) {
		if (style == STYLES_LEFT_BUTTON.TYPE_BACK) {
			leftButton.setText("返回");
			leftButton.setVisibility(View.VISIBLE);
		}
	}

	public void setOnTitleClickListener(TitleClickListener l) {
		titleClickListener = l;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while no listener is set.
		if (titleClickListener == null) {
			return;
		}
		if (v == leftButton) {
			titleClickListener.onClick(v, TITLE_CHILDVIEW_FLAG.CHILD_LEFT_BUTTON);
		} else if (v == rightButton) {
			titleClickListener.onClick(v, TITLE_CHILDVIEW_FLAG.CHILD_RIGHT_BUTTON);
		}
	}
}
