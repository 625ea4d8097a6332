/*
 * Pairs a profile view with an abstract presenter that uploads a photo File and edits user
 * details. Upload results and edit success reach the view through separate callbacks.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.UpLoadPhoto;

import java.io.File;

public interface PersonalContract {

    interface View extends BaseView  {

        void onPhotoSuccess(UpLoadPhoto photo);

        void onSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void uploadImg(File file);

        /**
         * avatar, nickname, realname and sex are all passed as strings.
         */
        public abstract void editUser(String avatar,String nickname,String realname,String sex);
    }
}
