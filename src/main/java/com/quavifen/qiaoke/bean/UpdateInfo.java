/*
 * Describes an app version as strings: version, update_content, is_mandatory, is_online and
 * down_url. MainActivity.onUpdateInfo compares version with the installed version name and treats
 * each flag as set only when it equals the text "1".
 */
package com.quavifen.qiaoke.bean;

public class UpdateInfo {
    private String version;
    private String update_content;
    private String is_mandatory;
    private String is_online;
    private String down_url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public String getIs_mandatory() {
        return is_mandatory;
    }

    public void setIs_mandatory(String is_mandatory) {
        this.is_mandatory = is_mandatory;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
