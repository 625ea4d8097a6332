/*
 * Edits the user's profile and uploads a profile image. editUser sends only the fields that have
 * text. Once the server accepts them, it copies the new nickname and real name into the shared
 * UserComm.userInfo. uploadImg returns the uploaded photo data to the view.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import android.text.TextUtils;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.UpLoadPhoto;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.mineModel.contract.PersonalContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonalPresenter extends PersonalContract.Presenter {

    @Override
    public void editUser(String avatar,final String nickname,final String realname, final String sex) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)){
            map.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickname)){
            map.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(realname)){
            map.put("realname", realname);
        }
        if (!TextUtils.isEmpty(sex)){
            map.put("sex", sex);
        }
        addDisposable(apiServer.editUser(map), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The view is notified before UserComm.userInfo is updated, so code run inside the
                // view's onSuccess still sees the old nickname and real name. Avatar and sex are
                // sent to the server but are not copied into UserComm.userInfo here.
                getView().onSuccess();
                if (!TextUtils.isEmpty(nickname)){
                    UserComm.userInfo.setNickname(nickname);
                }
                if (!TextUtils.isEmpty(realname)){
                    UserComm.userInfo.setRealname(realname);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void uploadImg(File file) {
        // The same "photo" part name used by the company upload. The returned UpLoadPhoto goes to
        // the view, which passes its image id to editUser as the avatar.
        List<MultipartBody.Part> parts = RetrofitUtil.filesToMultipartBodyParts(file, "photo");
        addDisposable(apiServer.uploadImg(parts),new BaseObserver<UpLoadPhoto>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<UpLoadPhoto> response) {
                // The upload result goes to the view; no profile field is changed until editUser
                // is called.
                getView().onPhotoSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
