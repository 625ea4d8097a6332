/*
 * Drives the merchant-enrollment form: company name, legal representative and phone, a
 * province/city/district picked from a server city list, a street address, and four document
 * photos. `bindView` reads the user's `is_supplier` status. Status "0" or "3" leaves the form
 * editable; any other status makes it read-only with no submit button. The city list arrives in
 * `onCitySuccess`, which builds the picker data and, for non-"0" users, requests saved info that
 * `onCompanyInfoSuccess` writes back into every field. Each photo goes from the gallery through
 * `onActivityResult` to an upload, and `onPhotoSuccess` stores the returned image id. Submit
 * checks that every field and id is filled before handing them to the presenter.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.CityInfo;
import com.quavifen.qiaoke.bean.CompanyInfo;
import com.quavifen.qiaoke.bean.UpLoadPhoto;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.mineModel.contract.CompanyContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.CompanyPresenter;
import com.quavifen.qiaoke.util.AddressPickerHepler;
import com.quavifen.qiaoke.util.EditTextListenActivateBtnHelper;
import com.quavifen.qiaoke.util.FilterUtils;
import com.quavifen.qiaoke.util.PhoneNumberTextWatcher;
import com.quavifen.qiaoke.util.StringUtil;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyEnterActivity extends BaseActivity<CompanyPresenter> implements CompanyContract.View {
    @BindView(R.id.et_company_name)
    EditText      etCompanyName;
    @BindView(R.id.et_deputy)
    EditText      etDeputy;
    @BindView(R.id.et_deputy_mobile)
    EditText      etDeputyMobile;
    @BindView(R.id.tv_pcd)
    TextView      tvPcd;
    @BindView(R.id.et_address)
    EditText      etAddress;
    @BindView(R.id.ll_card_front)
    LinearLayout  llCardFront;
    @BindView(R.id.ll_card_back)
    LinearLayout  llCardBack;
    @BindView(R.id.ll_yyzz)
    LinearLayout  llYyzz;
    @BindView(R.id.ll_spjyxkz)
    LinearLayout  llSpjyxkz;
    @BindView(R.id.riv_card_front)
    RoundedImageView rivCardFront;
    @BindView(R.id.riv_card_back)
    RoundedImageView rivCardBack;
    @BindView(R.id.riv_yyzz)
    RoundedImageView rivYyzz;
    @BindView(R.id.riv_spjyxkz)
    RoundedImageView rivSpjyxkz;
    @BindView(R.id.tv_submit)
    TextView         tvSubmit;
    @BindView(R.id.tv_tips)
    TextView         tvTips;
    @BindView(R.id.ll_tips)
    LinearLayout     llTips;
    @BindView(R.id.ll_pcc)
    LinearLayout     llPcc;

    /**
     * Built only in the editable branch of `bindView`, with the submit button and the five input
     * views, so it stays null for read-only users.
     */
    EditTextListenActivateBtnHelper mActivateHelper;

    /**
     * Holds the latest gallery result, which is overwritten by each photo pick; only its first
     * entry is ever read.
     */
    List<LocalMedia> mSelected;

    /**
     * Holds the most recently picked compressed file for each of the four photo slots, used for
     * the preview and the upload.
     */
    File frontFile, backFile, yyzzFile, spjyFile;
    AddressPickerHepler pickerViewHelper;

    /**
     * Each code is used twice: as the gallery request code and as the tag passed to `uploadImg`,
     * which comes back in `onPhotoSuccess` to say which slot an uploaded image belongs to.
     */
    int    REQUEST_IMG_FRONT = 123;
    int    REQUEST_IMG_BACK  = 124;
    int    REQUEST_IMG_YYZZ  = 125;
    int    REQUEST_IMG_SPJY  = 126;
    /**
     * These hold the last confirmed picker positions; they are fed to `setSelectOptions`, so
     * reopening the picker starts at the previous choice.
     */
    int    opt1              = 0;
    int    opt2              = 0;
    int    opt3              = 0;
    /**
     * The region ids come from the picker or from saved info, and `districe_id` is "0" when the
     * chosen city has no district list. The four image fields hold server image ids, set after an
     * upload succeeds or copied from saved info. Submit needs all four to be non-empty.
     */
    String province_id       , city_id, districe_id, card_front, card_back,
            license_img, license_food_img;
    // Only Chinese characters are accepted for the legal representative's name
    InputFilter typeFilter = new InputFilter() {
        // Accepts or rejects each inserted chunk as a whole. Returning "" drops it, and returning
        // null keeps it unchanged. So pasting "张a" is rejected entirely because the `+` pattern
        // must match every character. A deletion passes an empty source, which also fails the
        // match, but replacing an empty range with "" changes nothing.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]+");
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_enter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindView() {
        setTitle("商家入驻");
        // The city list is requested first, because both the picker and the loading of saved info
        // wait for its result in `onCitySuccess`.
        mPresenter.cityList();
        FilterUtils.setFilter(etCompanyName);
        FilterUtils.setFilter(etAddress);
        etDeputy.setFilters(new InputFilter[]{typeFilter});
        // Status "3" shows the tips row in addition to unlocking the form; status "0" unlocks it
        // without tips. Any other value falls to the read-only branch below.
        if (UserComm.userInfo.getIs_supplier().equals("0") || UserComm.userInfo.getIs_supplier().equals("3")) {
            if (UserComm.userInfo.getIs_supplier().equals("3")) {
                llTips.setVisibility(View.VISIBLE);
            } else {
                llTips.setVisibility(View.GONE);
            }
            mActivateHelper = new EditTextListenActivateBtnHelper(tvSubmit, etCompanyName, etDeputy, etDeputyMobile,
                    tvPcd, etAddress);
            etCompanyName.setFocusable(true);
            etDeputy.setFocusable(true);
            etDeputyMobile.setFocusable(true);
            etAddress.setFocusable(true);
            llPcc.setEnabled(true);
            llCardFront.setEnabled(true);
            llCardBack.setEnabled(true);
            llYyzz.setEnabled(true);
            llSpjyxkz.setEnabled(true);
            rivCardFront.setEnabled(true);
            rivCardBack.setEnabled(true);
            rivYyzz.setEnabled(true);
            rivSpjyxkz.setEnabled(true);
        } else {
            // In the read-only branch, fields lose focusability and every photo and region trigger
            // is disabled, so the saved values can be viewed but not changed or resubmitted.
            tvSubmit.setVisibility(View.GONE);
            etCompanyName.setFocusable(false);
            etDeputy.setFocusable(false);
            etDeputyMobile.setFocusable(false);
            etAddress.setFocusable(false);
            llPcc.setEnabled(false);
            llCardFront.setEnabled(false);
            llCardBack.setEnabled(false);
            llYyzz.setEnabled(false);
            llSpjyxkz.setEnabled(false);
            rivCardFront.setEnabled(false);
            rivCardBack.setEnabled(false);
            rivYyzz.setEnabled(false);
            rivSpjyxkz.setEnabled(false);
        }
        // The phone watcher is attached in both branches, so text set later by
        // `onCompanyInfoSuccess` also passes through it.
        etDeputyMobile.addTextChangedListener(new PhoneNumberTextWatcher(etDeputyMobile));

    }


    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @OnClick({R.id.ll_card_front, R.id.riv_card_back,
            R.id.ll_card_back, R.id.riv_card_front,
            R.id.ll_yyzz, R.id.riv_yyzz, R.id.ll_spjyxkz, R.id.riv_spjyxkz,
            R.id.ll_pcc, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Each photo slot has two click targets, the placeholder layout and the image view shown
        // after a pick or load, and both open the same request.
        switch (view.getId()) {
            case R.id.riv_card_back:
            case R.id.ll_card_back://选择身份证反面照
                photo(REQUEST_IMG_BACK);
                break;
            case R.id.riv_card_front:
            case R.id.ll_card_front://选择身份证正面照
                photo(REQUEST_IMG_FRONT);
                break;
            case R.id.riv_yyzz:
            case R.id.ll_yyzz://选择营业执照
                photo(REQUEST_IMG_YYZZ);
                break;
            case R.id.riv_spjyxkz:
            case R.id.ll_spjyxkz://选择食品经营许可证
                photo(REQUEST_IMG_SPJY);
                break;
            case R.id.ll_pcc://省市区选择
                // Nothing opens until onCitySuccess has built pickerViewHelper from a non-empty
                // city list.
                if (pickerViewHelper == null) {
                    break;
                }
                // Confirming the picker stores its positions, rebuilds the label from the three
                // option lists, and reads the ids from `getBeans()` at the same indexes. This
                // relies on the bean tree sharing the order of the option lists.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext,
                        new OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                opt1 = options1;
                                opt2 = options2;
                                opt3 = options3;
                                //返回的分别是三个级别的选中位置
                                String tx1 = pickerViewHelper.getOptions1Items().size() > 0 ? pickerViewHelper.getOptions1Items().get(options1) : "";
                                String tx2 = pickerViewHelper.getOptions2Items().size() > 0
                                        && pickerViewHelper.getOptions2Items()
                                        .get(options1).size() > 0 ? pickerViewHelper.getOptions2Items().get(options1).get(options2) : "";
                                String tx3 = pickerViewHelper.getOptions3Items().size() > 0
                                        && pickerViewHelper.getOptions3Items()
                                        .get(options1).size() > 0
                                        && pickerViewHelper.getOptions3Items()
                                        .get(options1)
                                        .get(options2).size() > 0
                                        ? String.valueOf(pickerViewHelper.getOptions3Items().get(options1).get(options2).get(options3))
                                        : "";
                                // The province and city ids are read without size guards. Only the
                                // district level is checked, and it falls back to "0".
                                province_id = pickerViewHelper.getBeans().get(options1).getRegion_id();
                                city_id = pickerViewHelper.getBeans().get(options1).getChild().get(options2).getRegion_id();
                                if (Utils.isNullOrEmpty(pickerViewHelper.getBeans().get(options1).getChild().get(options2).getChild())) {
                                    districe_id = "0";
                                } else {
                                    districe_id = pickerViewHelper.getBeans().get(options1).getChild().get(options2).getChild().get(options3).getRegion_id();
                                }
                                String tx = tx1 + " " + tx2 + " " + tx3;
                                tvPcd.setText(tx);
                            }
                        })
                        .setOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling clears the chosen region as well as closing the
                                // picker, so a later submit stops at the city check until a new
                                // choice is confirmed.
                                province_id = "";
                                city_id = "";
                                districe_id = "";
                                tvPcd.setText("");
                            }
                        })
                        .setTitleText("城市选择")
                                .setDividerColor(Color.BLACK)
                                .setTextColorCenter(Color.BLACK)
                                .setCancelColor(getResources().getColor(R.color.color_FC6A21))
                                .setSubmitColor(getResources().getColor(R.color.color_FC6A21))
                                .setContentTextSize(20)
                                .setSelectOptions(opt1, opt2, opt3)
                                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                                .build();

                // The three lists form a cascade: level two is indexed by the level-one position,
                // and level three by both.
                pvOptions.setPicker(pickerViewHelper.getOptions1Items(), pickerViewHelper.getOptions2Items(), pickerViewHelper.getOptions3Items());//三级选择器
                pvOptions.show();
                break;
            case R.id.tv_submit://提交
                String name = etCompanyName.getText().toString();//企业名称
                String deputy = etDeputy.getText().toString();//法人代表名称
                // The phone text is passed through `formatPhoneNum` first, and that result is what
                // gets validated and sent.
                String deputy_mobile = StringUtil.formatPhoneNum(etDeputyMobile.getText().toString());//法人代表手机号
                String address = etAddress.getText().toString();//详细地址
                // The checks run in form order, and the first failure shows its toast and returns
                // without submitting. The region check looks only at `province_id`.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请填写你的店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(deputy)) {
                    ToastUtil.showShort("请填写法人姓名");
                    return;
                }
                if (!StringUtil.isMobileNumber(deputy_mobile)) {
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                // `province_id` is non-empty after a confirmed pick or loaded info, and it is
                // cleared by a picker cancel.
                if (TextUtils.isEmpty(province_id)) {
                    ToastUtil.showShort("请选择店铺所在城市");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShort("请填写店铺的详细地址");
                    return;
                }
                // These fields fill only when an upload has returned an id or saved info has been
                // loaded, so tapping submit while an upload is still pending is rejected here.
                if (TextUtils.isEmpty(card_front)) {
                    ToastUtil.showShort("请选择法人身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(card_back)) {
                    ToastUtil.showShort("请选择法人身份证反面照");
                    return;
                }
                if (TextUtils.isEmpty(license_img)) {
                    ToastUtil.showShort("请选择营业执照");
                    return;
                }
                if (TextUtils.isEmpty(license_food_img)) {
                    ToastUtil.showShort("请选择食品经营许可证");
                    return;
                }

                mPresenter.submit_compant(name, deputy, deputy_mobile, province_id, city_id, districe_id, address, card_front, card_back, license_img, license_food_img);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving the slot's previous file and id as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMG_FRONT) {    //身份证正面
                // Only entry 0 is used because `photo` limits selection to one image. The
                // compressed path is read because `photo` turns compression on.
                mSelected = PictureSelector.obtainMultipleResult(data);
                if (mSelected != null) {
                    frontFile = new File(mSelected.get(0).getCompressPath());
                    // The local file is previewed at once, before the upload finishes, while the
                    // placeholder layout stays visible until `onPhotoSuccess`.
                    Glide.with(mContext)
                            .load(frontFile)
                            .into(rivCardFront);
                    mPresenter.uploadImg(frontFile, REQUEST_IMG_FRONT);
                }
            } else if (requestCode == REQUEST_IMG_BACK) {   //身份证反面
                mSelected = PictureSelector.obtainMultipleResult(data);
                if (mSelected != null) {
                    backFile = new File(mSelected.get(0).getCompressPath());
                    Glide.with(mContext)
                            .load(backFile)
                            .into(rivCardBack);
                    mPresenter.uploadImg(backFile, REQUEST_IMG_BACK);
                }
            } else if (requestCode == REQUEST_IMG_YYZZ) {    //营业执照
                mSelected = PictureSelector.obtainMultipleResult(data);
                if (mSelected != null) {
                    yyzzFile = new File(mSelected.get(0).getCompressPath());
                    Glide.with(mContext)
                            .load(yyzzFile)
                            .into(rivYyzz);
                    mPresenter.uploadImg(yyzzFile, REQUEST_IMG_YYZZ);
                }
            } else if (requestCode == REQUEST_IMG_SPJY) {    //食品经营许可证
                mSelected = PictureSelector.obtainMultipleResult(data);
                if (mSelected != null) {
                    spjyFile = new File(mSelected.get(0).getCompressPath());
                    Glide.with(mContext)
                            .load(spjyFile)
                            .into(rivSpjyxkz);
                    mPresenter.uploadImg(spjyFile, REQUEST_IMG_SPJY);
                }
            }

        }

    }

    /**
     * Opens the image gallery with the camera option and single selection; `type` becomes the
     * request code that `onActivityResult` branches on.
     */
    private void photo(int type) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(3)// 每行显示个数
                .hideBottomControls(true)// 显示uCrop工具栏，默认不显示
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .maxSelectNum(1)// 最大可选择图片数量
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(90)//裁剪压缩质量
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .cropWH(400, 400)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .scaleEnabled(true)//是否缩放 默认false
                .forResult(type);//结果回调onActivityResult code
    }

    @Override
    public void onSubmitSuccess() {
        // Broadcasts a refresh event with code 3 and no payload on the default bus before closing
        // this screen.
        RxBus.getDefault().post(new RefreshEvent<>(3, null));
        finish();
    }

    @Override
    public void onPhotoSuccess(UpLoadPhoto data, int requestCode) {
        // Matches the echoed tag to a slot, keeps the server image id for submit, and swaps the
        // placeholder layout for the image view. An unknown tag changes nothing.
        if (requestCode == REQUEST_IMG_FRONT) {//身份证正面
            card_front = data.getImage_id();
            llCardFront.setVisibility(View.GONE);
            rivCardFront.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_IMG_BACK) {//身份证反面
            card_back = data.getImage_id();
            llCardBack.setVisibility(View.GONE);
            rivCardBack.setVisibility(View.VISIBLE);

        } else if (requestCode == REQUEST_IMG_YYZZ) {//营业执照
            license_img = data.getImage_id();
            llYyzz.setVisibility(View.GONE);
            rivYyzz.setVisibility(View.VISIBLE);

        } else if (requestCode == REQUEST_IMG_SPJY) {//食品经营许可证
            license_food_img = data.getImage_id();
            llSpjyxkz.setVisibility(View.GONE);
            rivSpjyxkz.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCitySuccess(List<CityInfo> data) {
        // A null or empty list leaves `pickerViewHelper` null, so the region picker stays closed
        // and saved info is never requested.
        if (!Utils.isNullOrEmpty(data)) {
            pickerViewHelper = new AddressPickerHepler(this, data);
            // Existing info is loaded for every status except "0". A "0" user has nothing saved
            // yet.
            if (!UserComm.userInfo.getIs_supplier().equals("0"))

                mPresenter.sellerInfo();
        }
    }

    @Override
    public void onCompanyInfoSuccess(CompanyInfo data) {
        // A null result leaves the form as it was, which for a read-only user means empty and
        // locked.
        if (data == null)
            return;
        etCompanyName.setText(data.getCompany_name());
        etDeputy.setText(data.getDeputy());
        String phone = data.getDeputy_mobile();
        // This turns an 11-digit phone into 3-4-4 groups. For "13812345678", inserting at 3 gives
        // "138 12345678", and index 8 then counts the first space, giving "138 1234 5678".
        StringBuffer buffer = new StringBuffer(phone);
        buffer.insert(3, " ");
        buffer.insert(8, " ");
        etDeputyMobile.setText(buffer.toString());
        etAddress.setText(data.getAddr());
        province_id = data.getProvince();
        city_id = data.getCitys();
        districe_id = data.getCounty();
        StringBuilder cityname = new StringBuilder();
        // Looks up the saved region ids in the picker tree to rebuild the label.
        // `pickerViewHelper` is set here, because `sellerInfo` is requested only from
        // `onCitySuccess` after building it. The names are appended with no separators, unlike the
        // spaced label the picker writes, and an id with no match adds nothing.
        for (int i = 0; i < pickerViewHelper.getBeans().size(); i++) {
            if (pickerViewHelper.getBeans().get(i).getRegion_id().equals(province_id)) {
                cityname.append(pickerViewHelper.getBeans().get(i).getLocal_name());
                for (int j = 0; j < pickerViewHelper.getBeans().get(i).getChild().size(); j++) {
                    if (pickerViewHelper.getBeans().get(i).getChild().get(j).getRegion_id().equals(city_id)) {
                        cityname.append(pickerViewHelper.getBeans().get(i).getChild().get(j).getLocal_name());
                        // A district id of "0" means the city has no district level, matching what
                        // the picker stores, so the district search is skipped.
                        if (!districe_id.equals("0")) {//判断是否有区级
                            for (int k = 0; k < pickerViewHelper.getBeans().get(i).getChild().get(j).getChild().size(); k++) {
                                if (pickerViewHelper.getBeans().get(i).getChild().get(j).getChild().get(k).getRegion_id().equals(districe_id)) {
                                    cityname.append(pickerViewHelper.getBeans().get(i).getChild().get(j).getChild().get(k).getLocal_name());
                                }
                            }
                        }

                    }
                }
            }
        }
        tvPcd.setText(cityname.toString());
        // Each slot shows the stored image URL, with a placeholder if loading fails. The stored
        // image ids are copied too, so a resubmit passes the photo checks without uploading again.
        llCardFront.setVisibility(View.GONE);
        rivCardFront.setVisibility(View.VISIBLE);
        card_front = data.getCard_front();
        Glide.with(this)
                .load(data.getCard_front_imgurl())
                .error(R.drawable.placeholder_goods_detail)
                .into(rivCardFront);
        llCardBack.setVisibility(View.GONE);
        rivCardBack.setVisibility(View.VISIBLE);
        card_back = data.getCard_back();
        Glide.with(this)
                .load(data.getCard_back_imgurl())
                .error(R.drawable.placeholder_goods_detail)
                .into(rivCardBack);
        llYyzz.setVisibility(View.GONE);
        rivYyzz.setVisibility(View.VISIBLE);
        license_img = data.getLicense_img();
        Glide.with(this)
                .load(data.getLicense_imgurl())
                .error(R.drawable.placeholder_goods_detail)
                .into(rivYyzz);
        llSpjyxkz.setVisibility(View.GONE);
        rivSpjyxkz.setVisibility(View.VISIBLE);
        license_food_img = data.getLicense_food_img();
        Glide.with(this)
                .load(data.getLicense_food_imgurl())
                .error(R.drawable.placeholder_goods_detail)
                .into(rivSpjyxkz);
    }
}
