// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: a footer view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows that no more data will come; returns whether the footer shows that. */
    boolean setNoMoreData(boolean noMoreData);
}
