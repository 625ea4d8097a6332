/*
 * Receives WeChat's replies: each intent, whether the first or a later one, goes to the WeChat API
 * object, which calls onReq or onResp, and the activity finishes if it cannot handle the intent.
 * For a granted sign-in, a background thread trades the code for a profile over two HTTP calls.
 * The UI thread then stores the result or shows a failure toast. Only after that does the activity
 * finish, so the screen stays open until the exchange is over.
 */
package com.quavifen.qiaoke.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat calls back here. A granted sign-in code is exchanged for the user's profile, which is
 * stored under "wechat_user_info" for LoginActivity.onResume; every other answer just closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The app id LoginActivity registers with WeChat.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // handleIntent returns false when it cannot handle the intent; then no callback would run
        // to finish the activity, so it is done here.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the running activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in response carries a usable code; a failed or cancelled sign-in,
        // or any other response type, closes the activity at once.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            // Network calls cannot run on the main thread, so the exchange runs on a plain thread
            // and posts its result back.
            new Thread(() -> {
                String userInfo = fetchUserInfo(code);
                runOnUiThread(() -> {
                    if (userInfo != null) {
                        SpUtils.setParam("wechat_user_info", userInfo);
                    } else {
                        ToastUtil.showShort("微信登录失败");
                    }
                    finish();
                });
            }).start();
        } else {
            finish();
        }
    }

    /**
     * Code → access token and openid → profile, from the sign-in service at the server's address.
     * Returns the JSON LoginActivity reads (openid, sex, nickname, headimgurl), or null on failure.
     */
    private static String fetchUserInfo(String code) {
        try {
            OkHttpClient client = new OkHttpClient();
            HttpUrl base = HttpUrl.get(RetrofitUtil.baseUrl());
            JSONObject token = get(client, base.newBuilder().addPathSegments("sns/oauth2/access_token")
                    .addQueryParameter("appid", APP_ID)
                    .addQueryParameter("code", code)
                    .addQueryParameter("grant_type", "authorization_code").build());
            // An errcode field in either reply counts as failure and makes the method return null.
            if (token.has("errcode")) return null;
            String openid = token.getString("openid");
            JSONObject info = get(client, base.newBuilder().addPathSegments("sns/userinfo")
                    .addQueryParameter("access_token", token.getString("access_token"))
                    .addQueryParameter("openid", openid).build());
            if (info.has("errcode")) return null;
            JSONObject out = new JSONObject();
            out.put("openid", openid);
            out.put("sex", info.optString("sex"));
            out.put("nickname", info.optString("nickname"));
            out.put("headimgurl", info.optString("headimgurl"));
            return out.toString();
        } catch (Exception e) {
            // Any failure, such as a network error, bad JSON or a missing field, ends as null,
            // which the caller turns into the failure toast.
            e.printStackTrace();
            return null;
        }
    }

    private static JSONObject get(OkHttpClient client, HttpUrl url) throws IOException, org.json.JSONException {
        // Try-with-resources closes the response, and with it the connection, once its body has
        // been read.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
