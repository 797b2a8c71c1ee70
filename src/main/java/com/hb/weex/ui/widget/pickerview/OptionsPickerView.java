/*
 * Builds in code a title-less Dialog with a title line, two equal-width NumberPicker columns and
 * an OK button. setPicker stores the second-level lists. With linkage on, the first column's index
 * picks which inner list the second column shows, and moving the first column refills the second
 * and resets it to index 0. Every column change passes through fill, which swaps the displayed
 * strings only when they differ and reapplies the cyclic flag. OK dismisses the dialog and reports
 * both column indices to the listener, with 0 as the third value.
 */
package com.hb.weex.ui.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hb.weex.ui.widget.pickerview.view.listener.OnLoadOption2DataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialog with a title, two linked NumberPicker columns and an OK button.
 */
public class OptionsPickerView {

	/**
	 * Receives zero-based column indices; this class always passes 0 as the third argument.
	 */
	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private Dialog dialog;
	private TextView titleView;
	private NumberPicker picker1;
	private NumberPicker picker2;
	/**
	 * The outer index matches the first column's index; null until setPicker, which makes
	 * secondItems return null.
	 */
	private ArrayList<ArrayList<String>> options2Items;
	/**
	 * True by default, so the first column drives the second column even before setPicker is
	 * called.
	 */
	private boolean linkage = true;
	private boolean cyclic;
	private OnOptionsSelectListener optionsSelectListener;
	private OnLoadOption2DataListener loadOption2DataListener;

	public OptionsPickerView(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(18);
		titleView.setPadding(0, 20, 0, 20);
		root.addView(titleView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout columns = new LinearLayout(context);
		columns.setOrientation(LinearLayout.HORIZONTAL);
		picker1 = new NumberPicker(context);
		picker2 = new NumberPicker(context);
		// Blocking descendant focus stops the picker's inner edit field from taking focus, so
		// values are chosen only by scrolling.
		picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Width 0 with weight 1 on both columns splits the row evenly.
		columns.addView(picker1, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		columns.addView(picker2, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(columns, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		Button okButton = new Button(context);
		okButton.setText("确定");
		root.addView(okButton, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Each column starts with one blank entry, giving a valid 0..0 range before any data
		// arrives.
		fill(picker1, null);
		fill(picker2, null);

		// Moving the first column reloads the second for the new index.
		picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Without linkage, the second column keeps the list chosen in setPicker, the one
				// at index 0.
				if (linkage) {
					fill(picker2, secondItems(newVal));
					// The new list may be shorter than the old position; for example, index 4 in a
					// two-item list would be out of range, so the second column restarts at 0.
					picker2.setValue(0);
				}
				// Fires with or without linkage, after the refill, so the listener can load data
				// and pass it in through setPicker.
				if (loadOption2DataListener != null) {
					loadOption2DataListener.onLoadData(newVal);
				}
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing does not change the pickers, so their values can still be read
				// afterwards.
				dialog.dismiss();
				if (optionsSelectListener != null) {
					optionsSelectListener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0);
				}
			}
		});

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/** May be called while showing: the columns are refreshed in place. */
	public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
			boolean linkage) {
		this.options2Items = options2;
		this.linkage = linkage;
		fill(picker1, options1);
		// picker1.getValue() is read after fill, so it already lies inside the new first-column
		// range; without linkage the second column always shows list 0.
		fill(picker2, secondItems(linkage ? picker1.getValue() : 0));
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		// The flag is also stored because fill reapplies it after every refill, when a range
		// change in NumberPicker may have reset wrapping.
		picker1.setWrapSelectorWheel(cyclic);
		picker2.setWrapSelectorWheel(cyclic);
	}

	public void setSelectOptions(int option1, int option2) {
		// clamp keeps the index within 0..max; for example, option1 7 with three items (max 2)
		// gives 2, and -1 gives 0.
		picker1.setValue(clamp(option1, picker1.getMaxValue()));
		// The second column is refilled for the new first index before option2 is clamped against
		// its own new maximum.
		fill(picker2, secondItems(linkage ? picker1.getValue() : 0));
		picker2.setValue(clamp(option2, picker2.getMaxValue()));
	}

	public void show() {
		// Repeated calls while the dialog is open do nothing.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		this.optionsSelectListener = listener;
	}

	public void setOnLoadOption2DataListener(OnLoadOption2DataListener listener) {
		this.loadOption2DataListener = listener;
	}

	/**
	 * Returns null for missing data or an index outside the list, which fill turns into a single
	 * blank entry.
	 */
	private List<String> secondItems(int index) {
		if (options2Items == null || index < 0 || index >= options2Items.size()) {
			return null;
		}
		return options2Items.get(index);
	}

	private static int clamp(int value, int max) {
		return Math.max(0, Math.min(value, max));
	}

	/** Loads items into a column; an empty list shows one blank entry. */
	private void fill(NumberPicker picker, List<String> items) {
		// Null or empty input becomes [""], giving the range 0..0.
		String[] values = (items == null || items.isEmpty()) ? new String[] { "" }
				: items.toArray(new String[items.size()]);
		// An equal array skips the reset, so the current selection survives a refill with the same
		// list, as when setPicker is called again with unchanged data.
		if (!Arrays.equals(values, picker.getDisplayedValues())) {
			// Displayed values must be cleared before the range changes.
			picker.setDisplayedValues(null);
			picker.setMinValue(0);
			// The maximum is the item count minus one; for example, 3 cities give the range 0..2.
			picker.setMaxValue(values.length - 1);
			picker.setDisplayedValues(values);
		}
		picker.setWrapSelectorWheel(cyclic);
	}
}
