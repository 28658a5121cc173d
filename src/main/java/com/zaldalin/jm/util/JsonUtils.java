/*
 * Thin static wrappers over fastjson's JSON class; each method passes its arguments straight
 * through.
 */
package com.zaldalin.jm.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to and from the app's beans (fastjson).
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    /**
     * This gives the same result as parseObject.
     */
    public static <T> T toObject(String json, Class<T> type) {
        return parseObject(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }
}
