package com.scwang.smartrefresh.layout.api;

/**
 * Plain stand-in for SmartRefreshLayout 1.x's layout interface, handed to its listeners.
 */
public interface RefreshLayout {
    RefreshLayout finishLoadMore();
}
