/*
 * Parses and writes JSON with two libraries. parseObject uses fastjson and turns any error into
 * null, while toJson and fromJson use one shared Gson and let its exceptions through.
 * getExpressionPreview builds on parseObject, so unreadable content falls back to the generic
 * label.
 */
package com.lj.im.ui.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lj.im.ui.entity.ExpressionContent;

/**
 * JSON 工具类：netty 消息用 fastjson，界面之间传递用 Gson
 */
public class JsonUtils {

    /**
     * One Gson instance is reused, since Gson holds no per-call state.
     */
    private static final Gson GSON = new Gson();

    /**
     * JSON 格式不对时返回 null
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Unlike parseObject, malformed input throws JsonSyntaxException here.
        return GSON.fromJson(json, clazz);
    }

    /**
     * 表情消息的概要 "[名称]"，没有名称时为 "[表情]"
     */
    public static String getExpressionPreview(String content) {
        ExpressionContent expression = parseObject(content, ExpressionContent.class);
        // Covers both content that does not parse and a parsed object with no name. For example,
        // {"name":"微笑"} gives "[微笑]".
        if (expression == null || TextUtils.isEmpty(expression.getName())) {
            return "[表情]";
        }
        return "[" + expression.getName() + "]";
    }
}
