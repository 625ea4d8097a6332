/*
 * Carries payment-step values as eight String fields with plain accessors: the order amount, a
 * countdown and its status, the wallet balance and its status, and three open_ switches. Nothing
 * is parsed or checked here, so every flag and amount arrives as text and is null until set.
 */
package com.quavifen.qiaoke.bean;

public class PayWay {

    private String order_amount;//订单金额
    /**
     * The countdown is a String, so timing code must convert it before counting down.
     */
    private String payment_countdown;
    private String countdown_status;//是否支付订单错过支付倒计时
    private String wallet_balance;//钱包余额
    private String wallet_status;//钱包余额支付余额是否足够
    /**
     * Each open_ field is a separate String, so each payment option is read and set on its own. No
     * code here requires that any of them be enabled.
     */
    private String open_alipay;
    private String open_weixin;
    private String open_wallet;

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getPayment_countdown() {
        return payment_countdown;
    }

    public void setPayment_countdown(String payment_countdown) {
        this.payment_countdown = payment_countdown;
    }

    public String getCountdown_status() {
        return countdown_status;
    }

    public void setCountdown_status(String countdown_status) {
        this.countdown_status = countdown_status;
    }

    public String getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(String wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    public String getWallet_status() {
        return wallet_status;
    }

    public void setWallet_status(String wallet_status) {
        this.wallet_status = wallet_status;
    }

    public String getOpen_alipay() {
        return open_alipay;
    }

    public void setOpen_alipay(String open_alipay) {
        this.open_alipay = open_alipay;
    }

    public String getOpen_weixin() {
        return open_weixin;
    }

    public void setOpen_weixin(String open_weixin) {
        this.open_weixin = open_weixin;
    }

    public String getOpen_wallet() {
        return open_wallet;
    }

    public void setOpen_wallet(String open_wallet) {
        this.open_wallet = open_wallet;
    }
}
