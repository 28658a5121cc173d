package com.zaldalin.jm.bean;

public class FollowUpTaskItemInfo {
    private String codeList;
    private String nameList;

    public String getCodeList() {
        return codeList;
    }

    public void setCodeList(String codeList) {
        this.codeList = codeList;
    }

    public String getNameList() {
        return nameList;
    }

    public void setNameList(String nameList) {
        this.nameList = nameList;
    }
}
