package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.ui.mineModel.contract.ChangePwdContact;
import com.quavifen.qiaoke.util.ToastUtil;

import java.util.HashMap;

/**
 * Sends an SMS code to a phone number and resets the password with that phone, the code and the
 * new password. The two requests do not depend on each other inside the class, so the view decides
 * their order. Errors show the error message as a toast.
 */
public class ChangePwdPresenter extends ChangePwdContact.Presenter {
    @Override
    public void sendSms(String type, String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("types", type);
        params.put("mobile", phone);
        addDisposable(apiServer.send_sms(params), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // Only the view is told. No message is toasted for a sent code.
                getView().onSmsSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void forgetPwd(String phone, String code, String pwd) {
        HashMap<String, String> params = new HashMap<>();
        // The phone, code and password go out under "mobile", "verif_code" and "password" exactly
        // as given.
        params.put("mobile", phone);
        params.put("verif_code", code);
        params.put("password", pwd);
        addDisposable(apiServer.forgetPwd(params), new BaseObserver<Object>(getView(), true) {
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
