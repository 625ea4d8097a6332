/*
 * Pairs a view of success callbacks for a password reset and an SMS send with an abstract
 * presenter for both, taking only Strings.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;

public interface ChangePwdContact {

    interface View extends BaseView  {

        void onSuccess();

        void onSmsSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void forgetPwd(String phone, String code, String pwd);

        public abstract void sendSms(String type, String phone);

    }
}
