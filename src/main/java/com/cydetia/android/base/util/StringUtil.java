/*
 * Emptiness checks where a null string counts as empty, so isNotEmpty is false for null.
 */
package com.cydetia.android.base.util;

public class StringUtil {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
