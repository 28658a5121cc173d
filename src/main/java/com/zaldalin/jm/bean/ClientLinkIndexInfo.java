/*
 * Serializable summary of one task group: code and name lists, task type, a client count and a
 * list of ClientLinkItemInfo items.
 */
package com.zaldalin.jm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of today's client-link tasks; items are loaded per group.
 */
public class ClientLinkIndexInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String codeList;
    private String nameList;
    private String comTaskType;
    private int numClient;
    private List<ClientLinkItemInfo> items;

    public String getCodeList() {
        return codeList;
    }

    public String getNameList() {
        return nameList;
    }

    public String getComTaskType() {
        return comTaskType;
    }

    public int getNumClient() {
        return numClient;
    }

    /**
     * numClient is the only settable field, so a caller can update the count in place without
     * replacing the object.
     */
    public void setNumClient(int numClient) {
        this.numClient = numClient;
    }

    public List<ClientLinkItemInfo> getItems() {
        return items;
    }
}
