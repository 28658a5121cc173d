/*
 * Package of expressions, built either empty or from a server EmojiPackageParent and
 * EmojiPackageInfo pair. The server constructor copies the package fields and turns every
 * EmojiInfo into an ExpressionEntity tagged with this package's code and the parent version, kept
 * in expressionChangeList. Instances sort by showIndex through compareTo.
 */
package com.lj.im.ui.entity;

import com.lj.business.zhongkong.dto.clientBean.EmojiInfo;
import com.lj.business.zhongkong.dto.clientBean.EmojiPackageInfo;
import com.lj.business.zhongkong.dto.clientBean.EmojiPackageParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情包, 存在 EXPRESSION_PACKAGE_ENTITY 表, code 唯一; 按 showIndex 排序
 */
public class ExpressionPackageEntity implements Comparable<ExpressionPackageEntity> {

    private String code;
    private String name;
    private int status;
    private int showIndex;
    /**
     * Taken from the parent, not from info, so all packages built from one parent share one
     * version.
     */
    private long version;
    /**
     * 服务器传回的有变动的表情, 不存入表情包表
     */
    private List<ExpressionEntity> expressionChangeList;

    /**
     * Leaves expressionChangeList null, so getExpressionChangeList returns null for entities
     * created this way.
     */
    public ExpressionPackageEntity() {
    }

    /**
     * 由服务器的表情包建立, 表情包和它的表情都取 parent 的版本号
     */
    public ExpressionPackageEntity(EmojiPackageParent parent, EmojiPackageInfo info) {
        this.code = info.getCode();
        this.name = info.getName();
        this.status = info.getStatus();
        this.showIndex = info.getShowIndex();
        this.version = parent.getVersion();
        this.expressionChangeList = new ArrayList<>();
        // A null emoji list yields an empty change list rather than null.
        if (info.getEmojiList() != null) {
            for (EmojiInfo emoji : info.getEmojiList()) {
                // Uses the code and version fields assigned just above, so this loop must stay
                // after those assignments; localPath starts null.
                expressionChangeList.add(new ExpressionEntity(code, emoji.getCode(), emoji.getEmojiName(), emoji.getEmojiUrl(),
                        emoji.getStatus(), emoji.getShowIndex(), version, null));
            }
        }
    }

    public List<ExpressionEntity> getExpressionChangeList() {
        // Returns the live list, so a caller's edits change this entity's contents.
        return expressionChangeList;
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

    @Override
    public int compareTo(ExpressionPackageEntity other) {
        // Integer.compare cannot overflow as a subtraction could; for example showIndex 2 against
        // 5 gives a negative result, so index 2 sorts first, and equal indexes compare as 0.
        return Integer.compare(showIndex, other.showIndex);
    }
}
