/*
 * Read-only material type with a code and a type name; typeCount is an int, so it reads 0 when
 * unset.
 */
package com.zaldalin.jm.bean;

public class FodderTypeInfo {
    private String code;
    private String typeName;
    private int typeCount;

    public String getCode() {
        return code;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeCount() {
        return typeCount;
    }
}
