/*
 * Read-only follow-up task entry holding a codeList and a nameList string.
 */
package com.zaldalin.jm.bean;

public class FollowUpTaskItemInfo {
    private String codeList;
    private String nameList;

    public String getCodeList() {
        return codeList;
    }

    public String getNameList() {
        return nameList;
    }
}
