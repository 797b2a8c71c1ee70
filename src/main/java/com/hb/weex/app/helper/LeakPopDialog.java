/*
 * Shows a question title and its option texts as a list in an AlertDialog on the given activity,
 * with a confirm button; no action is attached to the options or to the button.
 */
package com.hb.weex.app.helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.hb.weex.net.model.course.LeakPopQuestionData;

/**
 * 弹题对话框：显示题目和选项
 */
public class LeakPopDialog {
    private Activity activity;

    public LeakPopDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLeakPopQuestionDialog(LeakPopQuestionData data) {
        new AlertDialog.Builder(activity)
                .setTitle(data.getTitle())
                .setItems(data.getOptions().toArray(new String[0]), null)
                .setPositiveButton("确定", null)
                .show();
    }
}
