/*
 * Top of the emoji tree: a version number plus a list of EmojiPackageInfo, each holding its own
 * EmojiInfo entries.
 */
package com.lj.business.zhongkong.dto.clientBean;

import java.util.List;

/**
 * 有变动的表情包列表, version 为服务器表情的版本
 */
public class EmojiPackageParent {

    /**
     * Primitive long, so it reads 0 until set.
     */
    private long version;
    private List<EmojiPackageInfo> packageList;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<EmojiPackageInfo> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<EmojiPackageInfo> packageList) {
        this.packageList = packageList;
    }
}
