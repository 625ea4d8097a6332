/*
 * Holds a set of text settings as plain fields with getters and setters. These cover share and
 * invitation texts, a URL and image, a payment timeout, reward and withdrawal notes, protocol and
 * privacy texts, a service phone, account-change tips, a shipping tip and pages_sum. All are
 * Strings except account_change_tip, a List of String, and pages_sum, an int. The accessor pairs
 * follow field order, except that the pages_sum pair comes first.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;

public class TextTipsBean {

    /**
     * unify_share_note : 分享推广名称
     * invitation_share_url : 分享推广地址
     * invitation_share_img : 推广分享图片
     * invitation_share_title : 推广分享标题
     * invitation_share_note : 推广分享文字
     * pay_overtime : 订单支付超时时间
     * invitation_amount : 推广奖励
     * invitation_note : 推广说明
     * withdrawal_note : 提现说明
     * user_service_protocol : 用户服务协议
     * privacy_policy : 隐私政策
     * service_tel : 服务电话
     * account_change_tip : [提示1,提示2……]
     */

    private String unify_share_note;
    /**
     * The share URL and image are kept as text, and nothing here checks their form, so an empty or
     * malformed value passes through unchanged.
     */
    private String invitation_share_url;
    private String invitation_share_img;
    private String invitation_share_title;
    private String invitation_share_note;
    /**
     * pay_overtime is a String, so code that times an order must parse it; null means it was never
     * set.
     */
    private String pay_overtime;
    private String invitation_amount;
    private String invitation_note;
    private String withdrawal_note;
    private String user_service_protocol;
    private String privacy_policy;
    /**
     * service_tel is free text with no format check.
     */
    private String service_tel;
    /**
     * The tips are held as a List, so each tip is one element; the field is null until set.
     */
    private List<String> account_change_tip;
    /**
     * shipping_tip and pages_sum are absent from the field list in the comment block above.
     */
    private String shipping_tip;
    /**
     * As an int, this reads 0 rather than null when never set, unlike every other field here.
     */
    private int pages_sum;

    public int getPages_sum() {
        return pages_sum;
    }

    public void setPages_sum(int pages_sum) {
        this.pages_sum = pages_sum;
    }

    public String getUnify_share_note() {
        return unify_share_note;
    }

    public void setUnify_share_note(String unify_share_note) {
        this.unify_share_note = unify_share_note;
    }

    public String getInvitation_share_url() {
        return invitation_share_url;
    }

    public void setInvitation_share_url(String invitation_share_url) {
        this.invitation_share_url = invitation_share_url;
    }

    public String getInvitation_share_img() {
        return invitation_share_img;
    }

    public void setInvitation_share_img(String invitation_share_img) {
        this.invitation_share_img = invitation_share_img;
    }

    public String getInvitation_share_title() {
        return invitation_share_title;
    }

    public void setInvitation_share_title(String invitation_share_title) {
        this.invitation_share_title = invitation_share_title;
    }

    public String getInvitation_share_note() {
        return invitation_share_note;
    }

    public void setInvitation_share_note(String invitation_share_note) {
        this.invitation_share_note = invitation_share_note;
    }

    public String getPay_overtime() {
        return pay_overtime;
    }

    public void setPay_overtime(String pay_overtime) {
        this.pay_overtime = pay_overtime;
    }

    public String getInvitation_amount() {
        return invitation_amount;
    }

    public void setInvitation_amount(String invitation_amount) {
        this.invitation_amount = invitation_amount;
    }

    public String getInvitation_note() {
        return invitation_note;
    }

    public void setInvitation_note(String invitation_note) {
        this.invitation_note = invitation_note;
    }

    public String getWithdrawal_note() {
        return withdrawal_note;
    }

    public void setWithdrawal_note(String withdrawal_note) {
        this.withdrawal_note = withdrawal_note;
    }

    public String getUser_service_protocol() {
        return user_service_protocol;
    }

    public void setUser_service_protocol(String user_service_protocol) {
        this.user_service_protocol = user_service_protocol;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public List<String> getAccount_change_tip() {
        return account_change_tip;
    }

    /**
     * Stores the given list reference, so later changes to that list show through
     * getAccount_change_tip.
     */
    public void setAccount_change_tip(List<String> account_change_tip) {
        this.account_change_tip = account_change_tip;
    }

    public String getShipping_tip() {
        return shipping_tip;
    }

    public void setShipping_tip(String shipping_tip) {
        this.shipping_tip = shipping_tip;
    }
}
