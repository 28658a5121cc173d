/*
 * Mutable bean for an expression message's content, holding code, name and url as unchecked
 * strings that start null.
 */
package com.lj.im.ui.entity;

/**
 * 表情消息的内容
 */
public class ExpressionContent {

    private String code;
    private String name;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
