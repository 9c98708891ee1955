/*
 * Converts objects to and from JSON through one shared Gson instance; parseJSON returns Object, so
 * callers cast to the type they pass.
 */
package com.cydetia.android.base.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static String toJSON(Object value) {
        return GSON.toJson(value);
    }

    public static Object parseJSON(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
