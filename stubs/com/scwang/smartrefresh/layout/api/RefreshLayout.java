/*
 * Stand-in for SmartRefreshLayout 1.0 (no registry here serves it): the layout as its load-more
 * listener sees it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout finishLoadmore(boolean success);

    boolean isLoading();
}
