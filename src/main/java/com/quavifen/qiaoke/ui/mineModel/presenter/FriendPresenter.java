/*
 * Loads the invited-friends list using a cursor: after a full page, the next request uses the
 * pages value of the last friend received. Every page is appended to fList, which is cleared on
 * refresh and sent whole to onFriendSuccess after each response.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.InviteFriends;
import com.quavifen.qiaoke.ui.mineModel.contract.FriendContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FriendPresenter extends FriendContract.Presenter {
    private String fpages = "0";
    private boolean fhasMoreData = true;
    private List<InviteFriends> fList = new ArrayList<>();
    /**
     * Becomes true after any successful response and then stays true. Nothing in this class resets
     * it, even on refresh, so only setFlag can clear it.
     */
    public boolean flag = false;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void inviteFriends(final boolean refresh) {
        if (refresh){
            // A refresh restarts from cursor "0" and allows paging again.
            fpages = "0";
            fhasMoreData = true;
        }
        addDisposable(apiServer.inviteFriends(fpages), new BaseObserver<List<InviteFriends>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<InviteFriends>> response) {
                if (refresh){
                    getView().closeRefresh(true);
                    fList.clear();
                }else {
                    getView().closeLoadMore(fhasMoreData);
                }
                if (!Utils.isNullOrEmpty(response.getData())&& fhasMoreData){
                    fList.addAll(response.getData());
                    // Fewer than 10 friends marks the last page and closes load-more.
                    if (response.getData().size()<10){
                        fhasMoreData = false;
                        getView().closeLoadMore(fhasMoreData);
                    }else {
                        fhasMoreData = true;
                        // The cursor is read from the last item of the accumulated list. Because
                        // this page was just appended, that item is also the last item of this
                        // page.
                        fpages = fList.get(fList.size()-1).getPages();
                    }
                }else {
                    fhasMoreData = false;
                    getView().closeLoadMore(fhasMoreData);
                }
                getView().onFriendSuccess(fList);
                flag = true;
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
