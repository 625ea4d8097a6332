/*
 * Fetches withdrawal information for the view and submits a withdrawal for a bank account and
 * amount. The two methods are independent: each builds its own request, runs it through
 * addDisposable with a BaseObserver, and reports the result to the view or as a toast.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.WithdrawInfo;
import com.quavifen.qiaoke.ui.mineModel.contract.WithdrawContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.util.HashMap;

public class WithdrawPresenter extends WithdrawContract.Presenter {

    @Override
    public void withdrawInfo() {
        addDisposable(apiServer.withdrawInfo(), new BaseObserver<WithdrawInfo>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<WithdrawInfo> baseResponse) {
                getView().onSuccess(baseResponse.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }


    @Override
    public void withdraw(String bankId, String amount) {
        HashMap<String, String> map = new HashMap<>();
        // bankId and amount go to the server as the given strings; no format or range is checked
        // here.
        map.put("bank_id", bankId);
        map.put("amount", amount);
        addDisposable(apiServer.withdraw(map), new BaseObserver<Object>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                ToastUtil.showShort(baseResponse.getMessage());
                // The toast shows the server's message first, then the view is told the withdrawal
                // succeeded.
                getView().onWithdrawSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
