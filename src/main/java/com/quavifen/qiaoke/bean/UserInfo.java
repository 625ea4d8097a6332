/*
 * Holds one user's data: token and status, avatar, nickname, realname, mobile, sex, the supplier
 * and verification fields, a list of SingleInfo, the counters unpaid, unsend and unreceiving, and
 * wallet_balance. Every field except the list is a string, so the counters and the balance stay
 * text until a caller parses them. UserComm keeps one instance in a static field.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;

public class UserInfo {
    /**
     * Only stored here. RetrofitUtil sends the token saved through SpUtils, not this field.
     */
    private String token;
    private String status;
    private String avatar;
    private String nickname;
    private String realname;
    private String mobile;
    /**
     * sex has a getter but no setter, so code can read it but only a reflection-based reader such
     * as Gson can fill it.
     */
    private String sex;
    private String supplier_text;
    private String verify_status;
    private String is_supplier;
    private List<SingleInfo> single_info;
    /**
     * The three counters are strings, so showing them as numbers needs parsing and a null check.
     */
    private String unpaid;
    private String unsend;
    private String unreceiving;
    private String wallet_balance;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getSupplier_text() {
        return supplier_text;
    }

    public void setSupplier_text(String supplier_text) {
        this.supplier_text = supplier_text;
    }

    public String getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(String verify_status) {
        this.verify_status = verify_status;
    }

    public String getIs_supplier() {
        return is_supplier;
    }

    public void setIs_supplier(String is_supplier) {
        this.is_supplier = is_supplier;
    }

    public List<SingleInfo> getSingle_info() {
        return single_info;
    }

    public void setSingle_info(List<SingleInfo> single_info) {
        this.single_info = single_info;
    }

    public String getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(String unpaid) {
        this.unpaid = unpaid;
    }

    public String getUnsend() {
        return unsend;
    }

    public void setUnsend(String unsend) {
        this.unsend = unsend;
    }

    public String getUnreceiving() {
        return unreceiving;
    }

    public void setUnreceiving(String unreceiving) {
        this.unreceiving = unreceiving;
    }

    public String getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(String wallet_balance) {
        this.wallet_balance = wallet_balance;
    }
}
