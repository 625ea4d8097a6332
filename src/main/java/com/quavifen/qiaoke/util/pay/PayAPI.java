/*
 * Single entry point for starting payments. Each overload calls the request's package-private
 * send, so the outcome reaches that request's own listener.
 */
package com.quavifen.qiaoke.util.pay;

/**
 * 支付入口：发出支付宝或微信支付请求，结果回到请求自己的监听。
 */
public class PayAPI {
    private static final PayAPI INSTANCE = new PayAPI();

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayRequest(AliPayReq aliPayReq) {
        aliPayReq.send();
    }

    public void sendPayRequest(WeChatPayReq weChatPayReq) {
        weChatPayReq.send();
    }
}
