/*
 * Loads the invitation detail records in pages and keeps all of them in dList for the view. Paging
 * uses a cursor as FriendPresenter does, except that the next cursor is the id of the last record
 * rather than a pages field.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.InviteDetail;
import com.quavifen.qiaoke.ui.mineModel.contract.InviteContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class InvitePresenter extends InviteContract.Presenter {
    private String dpages = "0";
    private boolean dhasMoreData = true;
    private List<InviteDetail> dList = new ArrayList<>();

    @Override
    public void inviteDetail(final boolean refresh) {
        if (refresh){
            dpages = "0";
            dhasMoreData = true;
        }
        // dpages is sent as the cursor: "0" for the first page, then the last id seen.
        addDisposable(apiServer.inviteDetail(dpages), new BaseObserver<List<InviteDetail>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<InviteDetail>> response) {
                if (refresh){
                    getView().closeRefresh(true);
                    dList.clear();
                }else {
                    getView().closeLoadMore(dhasMoreData);
                }
                if (!Utils.isNullOrEmpty(response.getData())&& dhasMoreData){
                    dList.addAll(response.getData());
                    // Fewer than 10 records marks the end. For example, a first page of 10 ending
                    // with id "58" sets dpages to "58". A following page of 3 is appended, closes
                    // load-more and leaves the cursor at "58".
                    if (response.getData().size()<10){
                        dhasMoreData = false;
                        getView().closeLoadMore(dhasMoreData);
                    }else {
                        dhasMoreData = true;
                        dpages = dList.get(dList.size()-1).getId();
                    }
                } else {
                    dhasMoreData = false;
                    getView().closeLoadMore(dhasMoreData);
                }
                getView().onDetailSuccess(dList);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });

    }
}
