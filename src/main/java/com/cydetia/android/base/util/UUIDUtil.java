/*
 * Makes a random version 4 UUID in its 36-character hyphenated text form.
 */
package com.cydetia.android.base.util;

import java.util.UUID;

public class UUIDUtil {
    public static String LongUUID() {
        return UUID.randomUUID().toString();
    }
}
