package com.zaldalin.jm.bean;

import java.util.List;

public class ClientLinkHeadInfo {

    /**
     * Package-private, so code in com.zaldalin.jm.bean can read or replace it without the accessors; it
     * is null until set.
     */
    List<ClientLinkIndexInfo> detail;

    private int numToday;

    private int numDis;

    public int getNumToday() {
        return numToday;
    }

    public void setNumToday(int numToday) {
        this.numToday = numToday;
    }

    public int getNumDis() {
        return numDis;
    }

    public void setNumDis(int numDis) {
        this.numDis = numDis;
    }


    public List<ClientLinkIndexInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<ClientLinkIndexInfo> detail) {
        this.detail = detail;
    }
}
