/*
 * Serializable settings record with plain getters and setters and no logic of its own; until set,
 * the boolean flags are false, serverVersion is 0 and the String fields are null.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;

public class AppConfigInfo implements Serializable{

    private int serverVersion; //服务端版本号
    private boolean needUpdate; // 是否需要更新
    /**
     * Kept as a String rather than a number, so any unit or formatting is whatever the stored text
     * carries; nothing here parses it.
     */
    private String fileSize;
    private String updateUrl; // 下载地址
    private String updateRemark; // 升级说明
    /**
     * Independent of needUpdate: nothing in this class links the two flags, so either can be true
     * while the other is false.
     */
    private boolean forceUpdate;
    private String wxUpdateUrl;

    public String getWxUpdateUrl() {
        return wxUpdateUrl;
    }

    public void setWxUpdateUrl(String wxUpdateUrl) {
        this.wxUpdateUrl = wxUpdateUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUpdateRemark() {
        return updateRemark;
    }

    public void setUpdateRemark(String updateRemark) {
        this.updateRemark = updateRemark;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(int serverVersion) {
        this.serverVersion = serverVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
