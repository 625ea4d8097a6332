/*
 * Holds one Alipay order that Builder fills in. send runs the SDK payment on its own thread and
 * posts the status string back to the main thread, where deliver chooses the listener method.
 */
package com.quavifen.qiaoke.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付请求：服务端签好的订单串交给 PayTask（在子线程），
 * 结果状态 "9000" 成功、"6001" 取消、其余失败，在主线程回到监听。
 */
public class AliPayReq {
    /**
     * These fields are set only through Builder; setOnAliPayListener can be chained after create.
     */
    private Activity mActivity;
    private String signedAliPayOrderInfo;
    private OnAliPayListener mOnAliPayListener;

    public AliPayReq setOnAliPayListener(OnAliPayListener onAliPayListener) {
        this.mOnAliPayListener = onAliPayListener;
        return this;
    }

    /**
     * Package-private, so it starts only through PayAPI.sendPayRequest. Each call starts a new
     * thread.
     */
    void send() {
        // The fields are copied to locals, so the thread uses the values present when send is
        // called.
        final Activity activity = mActivity;
        final String orderInfo = signedAliPayOrderInfo;
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // A null result map gives a null status, which deliver treats as a failure.
            final String status = result == null ? null : result.get("resultStatus");
            // The listener is read on the main thread when the posted task runs, so a listener set
            // after send still gets the result.
            new Handler(Looper.getMainLooper()).post(() -> deliver(status));
        }).start();
    }

    private void deliver(String status) {
        if (mOnAliPayListener == null) return;
        if ("9000".equals(status)) {
            mOnAliPayListener.onPaySuccess(status);
        } else if ("6001".equals(status)) {
            mOnAliPayListener.onPayCancel(status);
        } else {
            mOnAliPayListener.onPayFailure(status);
        }
    }

    public static class Builder {
        /**
         * create returns this same instance, so later Builder calls still change it.
         */
        private final AliPayReq req = new AliPayReq();

        public Builder with(Activity activity) {
            req.mActivity = activity;
            return this;
        }

        public Builder setSignedAliPayOrderInfo(String signedAliPayOrderInfo) {
            req.signedAliPayOrderInfo = signedAliPayOrderInfo;
            return this;
        }

        public AliPayReq create() {
            return req;
        }
    }

    public interface OnAliPayListener {
        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);

        void onPayCancel(String resultInfo);
    }
}
