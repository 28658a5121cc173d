/*
 * Holds a list of ClientLinkItemInfo entries in detail together with two client counts and a
 * task-type String. All values go through plain getter/setter pairs with no validation.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientLinkInfo implements Serializable {
    /**
     * Null until setDetail is called. The list is stored and returned by reference, not copied.
     */
    private ArrayList<ClientLinkItemInfo> detail;

    private int numClient;

    private String comTaskType;

    public String getComTaskType() {
        return comTaskType;
    }

    public void setComTaskType(String comTaskType) {
        this.comTaskType = comTaskType;
    }

    public ArrayList<ClientLinkItemInfo> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<ClientLinkItemInfo> detail) {
        this.detail = detail;
    }

    public int getDisNumClient() {
        return disNumClient;
    }

    public void setDisNumClient(int disNumClient) {
        this.disNumClient = disNumClient;
    }

    /**
     * numClient and disNumClient are independent ints that default to 0. Neither is computed from
     * the size of detail, so callers must set them to match.
     */
    private int disNumClient;

    public int getNumClient() {
        return numClient;
    }

    public void setNumClient(int numClient) {
        this.numClient = numClient;
    }
}
