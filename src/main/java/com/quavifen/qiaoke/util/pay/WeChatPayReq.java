/*
 * Holds one WeChat Pay order that Builder fills in. send checks that WeChat is installed,
 * registers the app id, stores itself in the static pending slot and passes a PayReq to the SDK.
 * The outcome comes back later through the static onPayResp, which takes the pending request and
 * calls deliver; getPendingAppId exposes that request's app id. Only one request can be pending at
 * a time, and each outcome is posted to the main thread before the listener method is chosen.
 */
package com.quavifen.qiaoke.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付请求：调起微信后等待 wxapi.WXPayEntryActivity 转来的结果，
 * errCode 0 成功、-2 取消、其余失败，在主线程回到监听。未装微信时直接报失败。
 */
public class WeChatPayReq {
    /** 已发给微信、等待结果的请求 */
    private static WeChatPayReq pending;

    /**
     * All of these come from Builder and are copied into the PayReq unchanged; any left unset
     * stays null.
     */
    private Activity mActivity;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String packageValue;
    private OnWeChatPayListener mOnWeChatPayListener;

    public WeChatPayReq setOnWeChatPayListener(OnWeChatPayListener onWeChatPayListener) {
        this.mOnWeChatPayListener = onWeChatPayListener;
        return this;
    }

    /**
     * Package-private; reached through PayAPI.sendPayRequest.
     */
    void send() {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId, false);
        if (!api.isWXAppInstalled()) {
            // Without WeChat the failure is posted to the main thread, so the listener hears
            // onPayFailure after send returns.
            deliver(BaseResp.ErrCode.ERR_UNSUPPORT);
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        // Set before sendReq so a result can find this request. A later send replaces it, and the
        // replaced request then never receives a result.
        pending = this;
        if (!api.sendReq(req)) {
            // Cleared when the SDK refuses the request, so a later result cannot reach it.
            pending = null;
            deliver(BaseResp.ErrCode.ERR_SENT_FAILED);
        }
    }

    /**
     * 等待结果的请求的 appId，没有时为 null
     */
    public static String getPendingAppId() {
        WeChatPayReq req = pending;
        return req == null ? null : req.appId;
    }

    /**
     * WXPayEntryActivity 收到的支付结果交给等待中的请求
     */
    public static void onPayResp(int errCode) {
        // The slot is cleared before delivery, so a second result for the same payment finds null
        // and is dropped.
        WeChatPayReq req = pending;
        pending = null;
        if (req != null) req.deliver(errCode);
    }

    private void deliver(final int errCode) {
        // deliver always posts to the main looper, so listeners run there on whatever thread send
        // or onPayResp was called.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The listener is read when the posted task runs, so one set just after create still
            // counts.
            if (mOnWeChatPayListener == null) return;
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                mOnWeChatPayListener.onPaySuccess(errCode);
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                mOnWeChatPayListener.onPayCancel(errCode);
            } else {
                mOnWeChatPayListener.onPayFailure(errCode);
            }
        });
    }

    public static class Builder {
        /**
         * create returns this same instance, so further setter calls keep changing it.
         */
        private final WeChatPayReq req = new WeChatPayReq();

        public Builder with(Activity activity) {
            req.mActivity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            req.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            req.sign = sign;
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            req.packageValue = packageValue;
            return this;
        }

        public WeChatPayReq create() {
            return req;
        }
    }

    public interface OnWeChatPayListener {
        void onPaySuccess(int errCode);

        void onPayFailure(int errCode);

        void onPayCancel(int errCode);
    }
}
