/*
 * Builds an AlertDialog holding only the given message, shows it at once and returns it so the
 * caller can dismiss it.
 */
package com.hb.weex.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogUtil {
    /**
     * 显示课后测验提示框
     */
    public static Dialog showDialogCourseTestWarn(Context context, String message) {
        Dialog dialog = new AlertDialog.Builder(context).setMessage(message).create();
        dialog.show();
        return dialog;
    }
}
