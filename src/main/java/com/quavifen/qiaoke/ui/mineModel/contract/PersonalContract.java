package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.UpLoadPhoto;

import java.io.File;

/**
 * Profile editing: uploadImg reports through onPhotoSuccess, and editUser through onSuccess.
 */
public interface PersonalContract {

    interface View extends BaseView  {

        void onPhotoSuccess(UpLoadPhoto photo);

        void onSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void uploadImg(File file);

        /**
         * photo, sex and birthday are all passed as strings.
         */
        public abstract void editUser(String username,String sex,String birthday,String photo);
    }
}
