/*
 * A code paired with a category name, both settable, so an entry can be built by hand as well as
 * filled by reflection.
 */
package com.zaldalin.jm.bean;

public class VrMaterienSubType {
    private String code;
    private String categoryName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
