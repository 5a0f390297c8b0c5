// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves in a form this
// code can use: what a refresh or load-more listener may call on its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh; the list starts anew, so load-more is offered again. */
    void finishRefresh();

    /** Ends the load-more. */
    void finishLoadMore();

    /** Ends the load-more and offers no more until a refresh or setNoMoreData(false). */
    void finishLoadMoreWithNoMoreData();
}
