/*
 * Declares the login screen's MVP contract. The View gets one success callback per request (SMS
 * code, login, registration, password reset, weixin_login), and the Presenter is bound to that
 * View through BasePresenter and exposes the matching request methods.
 */
package com.quavifen.qiaoke.ui.user.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.UserInfo;

public interface LoginContract {

    interface View extends BaseView {

        void onSmsSuccess();

        void onLoginSuccess();

        void onRegisterSuccess(UserInfo userInfo);

        void onForgetSuccess();

        void onWeixinLoginSuccess(UserInfo userInfo);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View> {

        public abstract void sendSms(String types, String mobile);

        public abstract void login(String source, String loginAccount, String password, String openid);

        /**
         * The openid, nickname, sex and headimgurl arguments only matter when source is "1".
         * LoginPresenter sends them only in that case.
         */
        public abstract void register(String source, String is_agree, String mobile, String verif_code, String password, String invite_code, String openid, String nickname, String sex, String headimgurl);

        public abstract void forgetPwd(String mobile, String verif_code, String password);

        public abstract void weixin_login(String openid);
    }

}
