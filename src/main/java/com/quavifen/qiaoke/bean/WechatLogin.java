/*
 * Holds openid, sex, nickname and headimgurl. Its only constructor sets all four together, and
 * setters can change them later. Implementing Serializable lets it pass through Java
 * serialization, for example as an Intent extra, and all its fields are Strings, which serialize
 * as well. There is no no-argument constructor, so creating an instance always needs four values,
 * though any of them may be null.
 */
package com.quavifen.qiaoke.bean;

import java.io.Serializable;

public class WechatLogin implements Serializable {
    private String openid;
    private String sex;
    private String nickname;
    private String headimgurl;

    public WechatLogin(String openid, String sex, String nickname, String headimgurl) {
        this.openid = openid;
        this.sex = sex;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
