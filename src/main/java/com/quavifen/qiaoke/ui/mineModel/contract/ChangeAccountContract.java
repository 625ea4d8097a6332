/*
 * Pairs a view of success callbacks for an account change and an SMS send with an abstract
 * presenter for both, all arguments as Strings.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;

public interface ChangeAccountContract {

    interface View extends BaseView  {

        void onSuccess();

        void onSmsSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void changeAccount(String safety_code, String mobile, String sms_code);

        public abstract void sendSms(String type, String phone);

    }
}
