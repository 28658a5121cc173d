/*
 * Bundles two text strings with two lists, list and orglist, that share the nested item type of
 * dates and float values. Every class involved is Serializable, so the whole object graph can be
 * written with Java serialization.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerBehaviorInfo implements Serializable {
    private String textInfo1;
    private String textInfo2;
    private ArrayList<CustomerBehaviorItemInfo> list;
    private ArrayList<CustomerBehaviorItemInfo> orglist;

    public String getTextInfo1() {
        return textInfo1;
    }

    public void setTextInfo1(String textInfo1) {
        this.textInfo1 = textInfo1;
    }

    public String getTextInfo2() {
        return textInfo2;
    }

    public void setTextInfo2(String textInfo2) {
        this.textInfo2 = textInfo2;
    }

    public ArrayList<CustomerBehaviorItemInfo> getList() {
        return list;
    }

    public void setList(ArrayList<CustomerBehaviorItemInfo> list) {
        this.list = list;
    }

    public void setOrglist(ArrayList<CustomerBehaviorItemInfo> orglist) {
        this.orglist = orglist;
    }

    public ArrayList<CustomerBehaviorItemInfo> getOrglist() {
        return orglist;
    }

    /**
     * Must implement Serializable itself, because serializing an ArrayList writes each element and
     * would throw NotSerializableException otherwise; its fields are public and set directly, with
     * no accessors.
     */
    public static class CustomerBehaviorItemInfo implements Serializable {
        public String startDate;
        public String endDate;
        public float ratio;
       public float numTalk;
    }
}
