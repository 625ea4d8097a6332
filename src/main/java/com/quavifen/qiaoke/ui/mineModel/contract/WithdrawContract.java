/*
 * Pairs a withdrawal view, which gets a WithdrawInfo and a withdrawal success callback, with an
 * abstract presenter that loads that info and withdraws using a bank id String.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.WithdrawInfo;

public interface WithdrawContract {

    interface View extends BaseView  {

        void onSuccess(WithdrawInfo info);

        void onWithdrawSuccess();

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void withdrawInfo();

        /**
         * amount is passed as a string.
         */
        public abstract void withdraw(String bankId,String amount);
    }
}
