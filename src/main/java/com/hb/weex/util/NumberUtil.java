/*
 * Rounds a float to the nearest int; halves go up, so -2.5 gives -2.
 */
package com.hb.weex.util;

public class NumberUtil {
    /**
     * 四舍五入取整，如 37.5 得 38
     */
    public static int round(float value) {
        return Math.round(value);
    }
}
