/*
 * Holds one invite-friends entry as four strings: pages, avatar, nickname and createtime. It has
 * no logic. Each getter returns exactly what its setter stored, and every field is null until set.
 */
package com.quavifen.qiaoke.bean;

public class InviteFriends {
    private String pages;
    private String avatar;
    private String nickname;
    private String createtime;

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
