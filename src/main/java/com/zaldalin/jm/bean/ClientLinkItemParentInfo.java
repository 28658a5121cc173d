package com.zaldalin.jm.bean;

import java.util.List;

/**
 * A page of client-link items.
 */
public class ClientLinkItemParentInfo {
    private List<ClientLinkItemInfo> rows;

    public List<ClientLinkItemInfo> getRows() {
        return rows;
    }
}
