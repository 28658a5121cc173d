package com.zaldalin.jm.bean;

import java.util.List;

/**
 * A page of searched clients.
 */
public class SearchClientInfo {
    private List<SearchClientDetailInfo> rows;

    public List<SearchClientDetailInfo> getRows() {
        return rows;
    }
}
