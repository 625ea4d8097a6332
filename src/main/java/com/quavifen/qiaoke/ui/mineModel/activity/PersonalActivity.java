/*
 * Shows the cached user profile (avatar, nickname, real name, mobile and sex) and lets the user
 * change the avatar, nickname, real name or sex. Values are read from UserComm.userInfo on every
 * resume and on RefreshEvent 6. Nickname and real name are edited in ChangePersonalActivity, and
 * sex is picked in a popup and sent with the presenter's editUser. A new avatar is picked from the
 * gallery or camera and uploaded with uploadImg, and its returned image id is then sent through
 * editUser. A successful edit posts RefreshEvent 3.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.UpLoadPhoto;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.mineModel.contract.PersonalContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.PersonalPresenter;
import com.quavifen.qiaoke.widget.popup.SexPopupview;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;

/**
 * 个人信息：头像、昵称、真实姓名、性别
 */
public class PersonalActivity extends BaseActivity<PersonalPresenter> implements PersonalContract.View {
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_realname)
    LinearLayout llRealname;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle("个人信息");
    }

    /**
     * Filling the fields here covers both the first display and every return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // ChangePersonalActivity updates UserComm.userInfo before this screen comes back.
        setData();
    }

    private void setData() {
        // With no cached user the views keep whatever they already show; no field is cleared.
        if (UserComm.userInfo == null) return;
        Glide.with(this).load(UserComm.userInfo.getAvatar()).into(rivAvatar);
        tvNickname.setText(UserComm.userInfo.getNickname());
        tvRealname.setText(UserComm.userInfo.getRealname());
        tvMobile.setText(UserComm.userInfo.getMobile());
        // Sex codes: "1" shows 男, "2" shows 女, and anything else, null included, shows empty text.
        tvSex.setText("1".equals(UserComm.userInfo.getSex()) ? "男" : "2".equals(UserComm.userInfo.getSex()) ? "女" : "");
    }

    @OnClick({R.id.ll_avatar, R.id.ll_nickname, R.id.ll_realname, R.id.ll_sex})
    public void onViewClicked(View view) {
        // The bundle is filled only for the two ChangePersonalActivity cases: changeStatus "1"
        // edits the nickname and "2" edits the real name.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_avatar://头像
                photo();
                break;
            case R.id.ll_nickname://修改昵称
                bundle.putString("changeStatus", "1");
                startActivity(ChangePersonalActivity.class, bundle);
                break;
            case R.id.ll_realname://修改真实姓名
                bundle.putString("changeStatus", "2");
                startActivity(ChangePersonalActivity.class, bundle);
                break;
            case R.id.ll_sex://性别
                SexPopupview sexPopupview = new SexPopupview(this);
                // The popup returns the label it shows. Any label other than 男 is sent as "2", and
                // only the last of editUser's four arguments is filled.
                sexPopupview.setCallBack(new SexPopupview.CallBack() {
                    @Override
                    public void onCallBack(String sex) {
                        // Sex goes to the server as "1" 男 / "2" 女 (the same codes as the WeChat profile).
                        mPresenter.editUser("", "", "", sex.equals("男") ? "1" : "2");
                    }
                });
                // The presenter is called only from the popup's callback, never on opening it.
                new XPopup.Builder(this).asCustom(sexPopupview).show();
                break;
        }
    }

    private void photo() {
        // Picks a single image from the gallery, with a camera entry, and compresses it; crop is
        // switched off with enableCrop(false). The result returns to onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .hideBottomControls(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .maxSelectNum(1)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(.5f)
                .enableCrop(false)
                .showCropFrame(true)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .compress(true)
                .cropCompressQuality(90)
                .minimumCompressSize(50)
                .synOrAsy(true)
                .cropWH(400, 400)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored here, after the base class has seen
        // them.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
            // A missing or empty selection does nothing.
            if (selected != null && !selected.isEmpty()) {
                // The compressed path is used, which relies on compress(true) in photo().
                File file = new File(selected.get(0).getCompressPath());
                // The local file is shown at once, before the upload or the profile edit has
                // answered; a later setData overwrites it with the cached avatar.
                Glide.with(mContext).load(file).into(rivAvatar);
                // The upload runs first; the avatar edit follows in onPhotoSuccess with the
                // returned image id.
                mPresenter.uploadImg(file);
            }
        }
    }

    /**
     * Only the first argument is filled, just as the sex edit fills only the fourth.
     */
    @Override
    public void onPhotoSuccess(UpLoadPhoto photo) {
        // The uploaded image id becomes the avatar.
        mPresenter.editUser(photo.getImage_id(), "", "", "");
    }

    @Override
    public void onSuccess() {
        // The main screen reloads the user info and answers with event 6, which shows the new values.
        RxBus.getDefault().post(new RefreshEvent<>(3, null));
    }

    /**
     * Events arrive on the main thread, so setData can touch the views directly; the base class
     * handles each event first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBus(RefreshEvent event) {
        super.eventBus(event);
        // Only event 6 refreshes the fields; other events are left to the base class.
        if (event.what == 6) {
            setData();
        }
    }
}
