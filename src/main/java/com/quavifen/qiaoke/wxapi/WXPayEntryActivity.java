/*
 * Receives WeChat payment replies and hands the result code of a pay response to WeChatPayReq. The
 * activity closes after any response or request.
 */
package com.quavifen.qiaoke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavifen.qiaoke.util.pay.WeChatPayReq;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：把支付结果交给等待中的 WeChatPayReq，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = WeChatPayReq.getPendingAppId();
        // Uses the app id of the payment in progress, and falls back to the sign-in app id when
        // WeChatPayReq has none.
        api = WXAPIFactory.createWXAPI(this, appId == null ? WXEntryActivity.APP_ID : appId, false);
        // If the API object cannot handle the intent, no callback will come to close the activity,
        // so it closes here.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored, but the activity still closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatPayReq.onPayResp(resp.errCode);
        }
        finish();
    }
}
