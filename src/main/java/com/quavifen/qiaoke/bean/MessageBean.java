/*
 * Carries one message as five strings with plain getters and setters. is_read is a string rather
 * than a boolean, so callers compare it as text. Nothing here checks values, so any field may be
 * null.
 */
package com.quavifen.qiaoke.bean;

public class MessageBean {
    private String id;
    private String types;
    private String contents;
    private String createtime;
    private String is_read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
