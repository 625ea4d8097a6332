/*
 * Loads wallet records as a cursor-paged list and hands the accumulated rows to the view, paging
 * like the single list but keyed by record id. The cursor, more-data flag and row list are fields
 * kept between calls, so a refresh call resets them and later load-more calls continue from them.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.WalletBean;
import com.quavifen.qiaoke.ui.mineModel.contract.WalletContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WalletPresenter extends WalletContract.Presenter {

    /**
     * Cursor sent with the wallet request: "0" for the first page, then the id of the last row
     * loaded.
     */
    private String pages="0";
    private boolean hasMoreData=true;
    private List<WalletBean> mList = new ArrayList<>();

    @Override
    public void walletList(boolean refresh) {
        if (refresh){
            pages="0";
            hasMoreData=true;
        }
        addDisposable(apiServer.wallet(pages), new BaseObserver<List<WalletBean>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<WalletBean>> baseResponse) {
                if (refresh){
                    getView().closeRefresh(true);
                    mList.clear();
                }else {
                    getView().closeLoadMore(hasMoreData);
                }
                if (!Utils.isNullOrEmpty(baseResponse.getData()) && hasMoreData) {
                    mList.addAll(baseResponse.getData());
                    if (baseResponse.getData().size()<10){
                        hasMoreData=false;
                        getView().closeLoadMore(hasMoreData);
                    }else {
                        hasMoreData=true;
                        // The next request resumes after the last row held; if the tenth row has
                        // id "57", the following load-more calls wallet("57").
                        pages= mList.get(mList.size()-1).getId();
                    }
                }else {
                    hasMoreData=false;
                    getView().closeLoadMore(hasMoreData);
                }
                getView().onSuccess(mList);
            }

            @Override
            public void onError(String msg) {
                if (refresh){
                    getView().closeRefresh(false);
                }else {
                    // A failed page closes load-more with false, whatever the flag held before.
                    getView().closeLoadMore(false);
                }
                ToastUtil.showShort(msg);
            }
        });
    }
}
