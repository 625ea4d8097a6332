/*
 * Holds a single String, null until setAll_message is called.
 */
package com.quavifen.qiaoke.bean;

public class MsgUnRead {
    private String all_message;

    public String getAll_message() {
        return all_message;
    }

    public void setAll_message(String all_message) {
        this.all_message = all_message;
    }
}
