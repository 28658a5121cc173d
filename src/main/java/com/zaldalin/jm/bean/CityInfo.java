/*
 * Mutable record of one region row, filled either through the four-argument constructor or field
 * by field through setters.
 */
package com.zaldalin.jm.bean;

/**
 * City table entity of greenDAO (CityInfoDao): provinces, cities and counties, each child pointing at its parent by parentId.
 */
public class CityInfo {
    private String id;
    private String code;
    private String name;
    /**
     * Only the upward link is stored, so walking down the tree means finding the rows whose
     * parentId equals this id.
     */
    private String parentId;

    public CityInfo() {
    }

    /**
     * Argument order is id, code, name, parentId; all four are Strings, so swapping two still
     * compiles but stores the wrong values.
     */
    public CityInfo(String id, String code, String name, String parentId) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
