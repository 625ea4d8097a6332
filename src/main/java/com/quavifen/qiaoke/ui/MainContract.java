package com.quavifen.qiaoke.ui;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.CartNum;
import com.quavifen.qiaoke.bean.UpdateInfo;

/**
 * The main screen's data: user info, cart count, update info, text tips and the unread count.
 */
public interface MainContract {
    interface View extends BaseView {
        // 用户信息已更新（成功或失败都会回调）
        void onSuccess();

        void onCartNum(CartNum data);

        void onUpdateInfo(UpdateInfo data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void update_info();

        public abstract void getTextTips();

        public abstract void getUserInfo();

        public abstract void getCartNum();

        public abstract void getMsgUnRead();

        public abstract void device(String deviceid);
    }
}
