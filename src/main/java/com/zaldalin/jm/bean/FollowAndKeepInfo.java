/*
 * Pairs a list of FollowDeailInfo with a list of KeepDeailInfo and a type string; the lists are
 * stored and returned without copying, so changes through either reference show in both.
 */
package com.zaldalin.jm.bean;

import java.util.List;

public class FollowAndKeepInfo {
    private List<FollowDeailInfo> cfList;
    private List<KeepDeailInfo> ckList;
    private String type;

    public List<FollowDeailInfo> getCfList() {
        return cfList;
    }

    public void setCfList(List<FollowDeailInfo> cfList) {
        this.cfList = cfList;
    }

    public List<KeepDeailInfo> getCkList() {
        return ckList;
    }

    public void setCkList(List<KeepDeailInfo> ckList) {
        this.ckList = ckList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
