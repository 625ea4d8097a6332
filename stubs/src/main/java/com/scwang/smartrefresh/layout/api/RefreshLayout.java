/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout, library not
 * served); written from the app's calls. The app only receives it as the callback argument.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
