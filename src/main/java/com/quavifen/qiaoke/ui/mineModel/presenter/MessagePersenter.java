/*
 * Loads the user's messages in pages and marks single messages as read. msgList keeps every page
 * in mList and uses the id of the last message as the cursor for the next page, starting from "0".
 * msgRead does not touch the paging state and only reports back which row changed.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.MessageBean;
import com.quavifen.qiaoke.ui.mineModel.contract.MessageContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessagePersenter extends MessageContract.Presenter {
    private String pages = "0";
    private boolean hasMoreData = true;
    private List<MessageBean> mList = new ArrayList<>();

    @Override
    public void msgList(final boolean refresh) {
        if (refresh){
            pages = "0";
            hasMoreData = true;
        }

        addDisposable(apiServer.messageList(pages), new BaseObserver<List<MessageBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<MessageBean>> response) {
                if (refresh){
                    getView().closeRefresh(true);
                    mList.clear();
                } else {
                    // On load-more the view first receives the flag value from before this
                    // response. The checks below may close load-more again once the page size is
                    // known.
                    getView().closeLoadMore(hasMoreData);
                }
                // An empty or null page ends paging, and the current list is still sent to the
                // view.
                if (!Utils.isNullOrEmpty(response.getData())&& hasMoreData){
                    mList.addAll(response.getData());
                    if (response.getData().size()<10){
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    }else {
                        hasMoreData = true;
                        // A full page of 10 moves the cursor to the last message id, so the next
                        // call without refresh fetches the messages that follow it.
                        pages = mList.get(mList.size()-1).getId();
                    }
                } else {
                    hasMoreData = false;
                    getView().closeLoadMore(hasMoreData);
                }
                getView().onSuccess(mList);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * type is sent to the server with id, and is also returned with position through onReadSuccess
     * so the view can update that row. mList itself is not changed here.
     */
    @Override
    public void msgRead(final String type, final int position, String id) {
        addDisposable(apiServer.msgRead(type, id), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                getView().onReadSuccess(type, position);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
