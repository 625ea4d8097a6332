/* Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (library not served); written from the app's calls. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
