package com.quavifen.qiaoke.base;

/**
 * What every screen offers its presenter's requests.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();
}
