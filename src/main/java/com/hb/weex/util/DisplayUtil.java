/*
 * Formats numbers for display as fixed one-decimal text, as text with at most one decimal, or as a
 * clock string built from a count of seconds.
 */
package com.hb.weex.util;

import java.text.DecimalFormat;
import java.util.Locale;

public class DisplayUtil {
    /**
     * 保留一位小数，如 85 得 "85.0"
     */
    public static String transOnePoint(double value) {
        return new DecimalFormat("0.0").format(value);
    }

    /**
     * 秒数格式化为 mm:ss，满一小时为 HH:mm:ss；非数字按 0 秒
     */
    public static String formatSecond(String second) {
        // Null or unparsable input leaves total at 0, giving "00:00"; fractions are truncated, so
        // "754.9" becomes 754, which is 12 minutes and 34 seconds, or "12:34".
        int total = 0;
        try {
            total = (int) Double.parseDouble(second);
        } catch (Exception e) {
        }
        int hour = total / 3600;
        int minute = total % 3600 / 60;
        int sec = total % 60;
        if (hour > 0) {
            // Locale.US keeps ASCII digits whatever the device locale.
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, sec);
        }
        return String.format(Locale.US, "%02d:%02d", minute, sec);
    }

    /**
     * 进度、分数显示：最多一位小数，去掉末尾的 0，如 80.0 得 "80"，72.26 得 "72.3"
     */
    public static String getProgressTest(double value) {
        return new DecimalFormat("0.#").format(value);
    }
}
