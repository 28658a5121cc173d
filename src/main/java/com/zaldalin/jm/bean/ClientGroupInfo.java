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

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
