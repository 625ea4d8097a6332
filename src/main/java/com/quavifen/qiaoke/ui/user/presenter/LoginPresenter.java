/*
 * Turns each LoginContract request into a string-keyed form map, sends it through the matching
 * apiServer call, and registers the subscription with addDisposable. Every call uses a
 * BaseObserver built from the current view and a true flag. On success it calls the matching View
 * callback, and on failure it shows the error message as a short toast. Only login does more than
 * notify the view: it saves the returned token under "token" and posts a RefreshEvent on the RxBus
 * first. The presenter holds no fields of its own, so the requests are independent of each other.
 */
package com.quavifen.qiaoke.ui.user.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.UserInfo;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.user.contract.LoginContract;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.ToastUtil;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.HashMap;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void sendSms(String types, String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("types", types);
        map.put("mobile", mobile);
        // The response body is ignored; reaching onSuccess is what triggers onSmsSuccess.
        addDisposable(apiServer.send_sms(map), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LoginPresenter.this.getView().onSmsSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }


    @Override
    public void register(String source, String is_agree, String mobile, String verif_code, String password, String invite_code, String openid, String nickname, String sex, String headimgurl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("is_agree", is_agree);
        map.put("mobile", mobile);
        map.put("verif_code", verif_code);
        map.put("password", password);
        map.put("invite_code", invite_code);
        // Source "1" selects the third-party signup branch, which adds openid, nickname, sex and
        // headimgurl. Any other source sends only the six base fields. A null source throws
        // NullPointerException here, before any request is made.
        if (source.equals("1")) {
            map.put("openid", openid);
            map.put("nickname", nickname);
            map.put("sex", sex);
            map.put("headimgurl", headimgurl);
        }
        addDisposable(apiServer.register(map), new BaseObserver<UserInfo>(getView(), true) {

            @Override
            public void onSuccess(BaseResponse<UserInfo> response) {
                // The UserInfo goes straight to the view. Unlike login, no token is saved here.
                LoginPresenter.this.getView().onRegisterSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }


    @Override
    public void login(String source, String login_account, String password, String openid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("login_account", login_account);
        map.put("password", password);
        // Same source rule as register: openid is added only when source is "1".
        if (source.equals("1")) map.put("openid", openid);

        addDisposable(apiServer.login(map), new BaseObserver<UserInfo>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UserInfo> response) {
                // The token is stored before the RefreshEvent is posted and before the view is
                // told. Subscribers to event 0 that read the saved token therefore see the new
                // one. If getData() returns null, this line throws and neither later step runs.
                SpUtils.setParam("token", response.getData().getToken());
                RxBus.getDefault().post(new RefreshEvent<>(0, null));
                LoginPresenter.this.getView().onLoginSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }


    @Override
    public void forgetPwd(String mobile, String verif_code, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verif_code", verif_code);
        map.put("password", password);

        // Sends only the three reset fields, with no source branch.
        addDisposable(apiServer.forgetPwd(map), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LoginPresenter.this.getView().onForgetSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }

    @Override
    public void weixin_login(String openid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", openid);
        // Only openid is sent, and the returned UserInfo is handed to the view unchanged.
        addDisposable(apiServer.weixin_login(map), new BaseObserver<UserInfo>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UserInfo> response) {
                LoginPresenter.this.getView().onWeixinLoginSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
