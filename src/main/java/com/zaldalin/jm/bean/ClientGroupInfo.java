/*
 * Read-only client group pairing a code with its type name.
 */
package com.zaldalin.jm.bean;

/**
 * 客户分组
 */
public class ClientGroupInfo {
    private String code;
    private String typeName;

    public String getCode() {
        return code;
    }

    public String getTypeName() {
        return typeName;
    }
}
