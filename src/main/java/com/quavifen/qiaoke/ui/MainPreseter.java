/*
 * Runs the main screen's background requests. Each method sends one apiServer call through
 * addDisposable with a BaseObserver tied to the current view; only update_info passes true as the
 * observer's second argument. Update info and cart count go straight to the view. Text tips and
 * user info are written to the static fields TextTipsComm.text and UserComm.userInfo. The unread
 * count is stored through SpUtils, and the device call ignores its result. getUserInfo and
 * getMsgUnRead both end in the view's onSuccess, so that callback can fire twice, in either order.
 */
package com.quavifen.qiaoke.ui;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.CartNum;
import com.quavifen.qiaoke.bean.MsgUnRead;
import com.quavifen.qiaoke.bean.TextTipsBean;
import com.quavifen.qiaoke.bean.UpdateInfo;
import com.quavifen.qiaoke.bean.UserInfo;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.ToastUtil;

public class MainPreseter extends MainContract.Presenter {
    @Override
    public void update_info() {
        // 服务端按 system=android 返回安卓版本信息
        addDisposable(apiServer.update_info("android"), new BaseObserver<UpdateInfo>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UpdateInfo> response) {
                // The response data is handed to the view unchanged, with no null check here.
                getView().onUpdateInfo(response.getData());
            }

            @Override
            public void onError(String msg) {
                // A failure is only toasted, so the view's onUpdateInfo never runs for a failed
                // request.
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getTextTips() {
        addDisposable(apiServer.getTextTips(), new BaseObserver<TextTipsBean>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<TextTipsBean> response) {
                // A null payload keeps the tips that are already stored instead of clearing them.
                if (response.getData() != null) TextTipsComm.text = response.getData();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getUserInfo() {
        addDisposable(apiServer.userInfo(), new BaseObserver<UserInfo>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<UserInfo> response) {
                // The static field is set before the view is notified, so it already holds the new
                // value when onSuccess runs.
                UserComm.userInfo = response.getData();
                getView().onSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
                // Failure also reports onSuccess. The view then continues with whatever
                // UserComm.userInfo held before.
                getView().onSuccess();
            }
        });
    }

    @Override
    public void getCartNum() {
        addDisposable(apiServer.allsum(), new BaseObserver<CartNum>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<CartNum> response) {
                getView().onCartNum(response.getData());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getMsgUnRead() {
        addDisposable(apiServer.msgUnRead(), new BaseObserver<MsgUnRead>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<MsgUnRead> response) {
                // The all_message count goes to stored preferences under "msg_un_read_num" rather
                // than to the view.
                SpUtils.setParam("msg_un_read_num", response.getData().getAll_message());
                // 与用户信息谁先返回不定，再发一次 6 让“我的”重画消息红点
                getView().onSuccess();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void device(String deviceid) {
        // Both outcomes are ignored, so device registration never affects the screen.
        addDisposable(apiServer.device(deviceid), new BaseObserver<Object>(getView(), false) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
