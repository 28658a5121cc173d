/*
 * Holds only an id and a code; no text content is kept here.
 */
package com.lj.im.ui.entity;

/**
 * 话术面板的一项, 存在 HUA_SHU_PANEL_ENTITY 表, code 唯一
 */
public class HuaShuPanelEntity {

    /**
     * Boxed Long, so it may be null until set.
     */
    private Long id;
    private String code;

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
}
