/*
 * Mutable bean holding an id, a unique code and the text content.
 */
package com.lj.im.ui.entity;

/**
 * 一条话术, 搜索历史存在 HUA_SHU_INFO 表, code 唯一
 */
public class HuaShuInfo {

    /**
     * Boxed Long, so unlike a primitive it can be null until set.
     */
    private Long id;
    private String code;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
