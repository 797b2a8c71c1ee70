package com.hb.weex.ui.widget.pickerview.view.listener;

/**
 * Called when the first column moves, so the second column's data can be loaded.
 */
public interface OnLoadOption2DataListener {
	void onLoadData(int pos);
}
