/*
 * Mutable record for one expression, holding its package code, its own code, name, remote url,
 * status, display order, version and local file path. ExpressionPackageEntity builds these from
 * server data with localPath null, so the file path has to be filled in later through
 * setLocalPath.
 */
package com.lj.im.ui.entity;

/**
 * 一个表情, 存在 EXPRESSION_ENTITY 表, code 唯一; status 为 1 表示有效
 */
public class ExpressionEntity {

    /**
     * Code of the ExpressionPackageEntity this expression belongs to.
     */
    private String packageCode;
    private String code;
    private String emojiName;
    private String emojiUrl;
    private int status;
    /**
     * Display order; nothing in this class sorts by it, unlike ExpressionPackageEntity, which
     * compares on its own showIndex.
     */
    private int showIndex;
    /**
     * When built by ExpressionPackageEntity this is the server parent's version, so every
     * expression from one response shares that version.
     */
    private long version;
    private String localPath;

    /**
     * Leaves strings null and numbers zero, so status is 0 and the expression is not marked valid
     * until status is set to 1.
     */
    public ExpressionEntity() {
    }

    public ExpressionEntity(String packageCode, String code, String emojiName, String emojiUrl, int status, int showIndex, long version, String localPath) {
        this.packageCode = packageCode;
        this.code = code;
        this.emojiName = emojiName;
        this.emojiUrl = emojiUrl;
        this.status = status;
        this.showIndex = showIndex;
        this.version = version;
        this.localPath = localPath;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public String getEmojiUrl() {
        return emojiUrl;
    }

    public void setEmojiUrl(String emojiUrl) {
        this.emojiUrl = emojiUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
