package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.ui.mineModel.contract.ChangeAccountContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.util.HashMap;

/**
 * Sends an SMS code to a phone number and submits an account change using a safety code, a new
 * mobile and the SMS code. The two calls are independent, so the view decides their order.
 * Failures show the error message as a toast.
 */
public class ChangeAccountPresenter extends ChangeAccountContract.Presenter {

    @Override
    public void sendSms(String type, String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("types", type);
        params.put("mobile", phone);
        addDisposable(apiServer.send_sms(params), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // Success only notifies the view and shows no toast.
                getView().onSmsSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void changeAccount(String safety_code, String mobile, String sms_code) {
        HashMap<String, String> params = new HashMap<>();
        // The safety code is sent as "old_verif_code", and the new SMS code as "verif_code".
        params.put("old_verif_code", safety_code);
        params.put("mobile", mobile);
        params.put("verif_code", sms_code);
        addDisposable(apiServer.change_account(params), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                ToastUtil.showShort(response.getMessage());
                getView().onSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
