package com.quavifen.qiaoke.constants;

/**
 * An event of the RxBus: what happened, and what it carries.
 */
public class RefreshEvent<T> {
    public int what;
    private final T data;

    public RefreshEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
