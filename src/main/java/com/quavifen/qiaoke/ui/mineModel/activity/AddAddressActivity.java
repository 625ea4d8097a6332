/*
 * Form screen for creating or editing a delivery address, chosen by whether an AddressBean arrived
 * in the extras. bindView asks the presenter for the region tree. onCitySuccess then builds the
 * three-level picker helper and sets addr_id; in edit mode it also fills the fields, turns the
 * stored province, city and district ids into names and adds a delete button. Tapping the area
 * label opens the picker, whose choice sets the three region ids that the commit branch checks and
 * sends through edit_address. onEditSuccess and onDelSuccess close the screen, so presenter
 * callbacks drive the rest of the flow.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.AddressBean;
import com.quavifen.qiaoke.bean.CityInfo;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.mineModel.contract.AddressContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.AddressPresenter;
import com.quavifen.qiaoke.util.AddressPickerHepler;
import com.quavifen.qiaoke.util.EditTextListenActivateBtnHelper;
import com.quavifen.qiaoke.util.PhoneNumberTextWatcher;
import com.quavifen.qiaoke.util.StringUtil;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.util.YoYoUtils;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.quavifen.qiaoke.widget.edittext.ClearEditText;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.List;

public class AddAddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {


    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_pcc)
    TextView tvPcc;
    @BindView(R.id.et_address)
    ClearEditText etAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Id sent to edit_address and del_address, where "0" marks a new address; it stays null until
     * onCitySuccess receives a non-empty list.
     */
    String addr_id;

    /**
     * Built in onCitySuccess; holds the region beans and the nested option lists the picker shows,
     * indexed by province, then city, then district.
     */
    AddressPickerHepler pickerViewHelper;
    /**
     * Launch extra; only the exact value "addAddress" makes onEditSuccess post the refresh event.
     */
    String addAddress;

    /**
     * Region ids sent on commit. The picker sets them, its cancel button clears them, or edit mode
     * copies them from addressBean; districe_id is "0" when the chosen city has no districts.
     */
    String province_id, city_id, districe_id;

    EditTextListenActivateBtnHelper mActivateHelper;
    AddressBean addressBean;
    /**
     * Last confirmed picker positions, passed to setSelectOptions so the picker reopens on the
     * previous choice; they start at the first entry and cancel does not reset them.
     */
    int opt1 = 0, opt2 = 0, opt3 = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        addressBean = (AddressBean) extras.getSerializable("addressBean");
        addAddress = extras.getString("addAddress");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the onViewClicked handler through
        // AddAddressActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void bindView() {
        setTitle("新增地址");
        // Commit reads this field back through StringUtil.formatPhoneNum before the mobile-number
        // check.
        etPhone.addTextChangedListener(new PhoneNumberTextWatcher(etPhone));
        // The reply arrives in onCitySuccess, which is what enables the area picker and sets
        // addr_id.
        mPresenter.cityList();
        mActivateHelper = new EditTextListenActivateBtnHelper(tvCommit, etName, etPhone, tvPcc, etAddress);
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @OnClick({R.id.cb_default, R.id.tv_commit, R.id.tv_pcc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pcc:
                //条件选择器
                // Nothing opens until onCitySuccess has built pickerViewHelper.
                if (pickerViewHelper == null) {
                    break;
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Remembered so the next opening preselects the same positions.
                        opt1 = options1;
                        opt2 = options2;
                        opt3 = options3;
                        //返回的分别是三个级别的选中位置
                        String opt1tx = pickerViewHelper.getOptions1Items().size() > 0 ?
                                pickerViewHelper.getOptions1Items().get(options1) : "";
                        // Each level falls back to an empty string when its list, or the sublist
                        // under the chosen parent, is empty; a city with no districts therefore
                        // shows as province, space, city and a trailing space.
                        String opt2tx = pickerViewHelper.getOptions2Items().size() > 0
                                && pickerViewHelper.getOptions2Items().get(options1).size() > 0 ?
                                pickerViewHelper.getOptions2Items().get(options1).get(options2) : "";
                        String opt3tx = pickerViewHelper.getOptions3Items().size() > 0
                                && pickerViewHelper.getOptions3Items().get(options1).size() > 0
                                && pickerViewHelper.getOptions3Items().get(options1).get(options2).size() > 0 ?
                                String.valueOf(pickerViewHelper.getOptions3Items().get(options1).get(options2).get(options3)) : "";

                        //==============唯一标识=====================
                        province_id = pickerViewHelper.getBeans().get(options1).getRegion_id();
                        city_id = pickerViewHelper.getBeans().get(options1).getChild().get(options2).getRegion_id();
                        // Districts come from the chosen city's child list; when that list is null
                        // or empty the id becomes "0", the same marker the edit-mode lookup checks
                        // before it searches districts.
                        if (Utils.isNullOrEmpty(pickerViewHelper.getBeans().get(options1).getChild().get(options2).getChild())) {
                            districe_id = "0";
                        } else {
                            districe_id = pickerViewHelper.getBeans().get(options1).getChild().get(options2).getChild().get(options3).getRegion_id();
                        }

                        // The label is joined with spaces; on commit it only has to be non-empty
                        // after trimming.
                        String tx = opt1tx + " " + opt2tx + " " + opt3tx;
                        tvPcc.setText(tx);

                    }
                })
                        .setOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling clears both the ids and the label, so a commit after
                                // a cancel stops at the area check.
                                province_id = "";
                                city_id = "";
                                districe_id = "";
                                tvPcc.setText("");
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
                // The three lists must nest by the same indices that onOptionsSelect uses to read
                // names and ids.
                pvOptions.setPicker(pickerViewHelper.getOptions1Items(), pickerViewHelper.getOptions2Items(), pickerViewHelper.getOptions3Items());//三级选择器
                pvOptions.show();
                break;
            case R.id.tv_commit:
                // 处理数据
                if (addr_id.equals("0")) {//默认
                    cbDefault.setChecked(true);
                }
                String isDefault = cbDefault.isChecked() ? "1" : "0";
                String name = etName.getText().toString().trim();
                String mobile = StringUtil.formatPhoneNum(etPhone.getText().toString());
                String address = etAddress.getText().toString().trim();

                // Checks run in field order and stop at the first failure, which shakes that field
                // and shows a toast; nothing is sent until all four pass.
                if (TextUtils.isEmpty(name)) {
                    YoYoUtils.shake(etName);
                    ToastUtil.showShort("请输入收货人姓名");
                    return;
                }
                if (!StringUtil.isMobileNumber(mobile)) {
                    YoYoUtils.shake(etPhone);
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(tvPcc.getText().toString().trim())) {
                    YoYoUtils.shake(tvPcc);
                    ToastUtil.showShort("请选择所在区域");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    YoYoUtils.shake(etAddress);
                    ToastUtil.showShort("请输入详细地址");
                    return;
                }

                // One call serves both add and edit, with addr_id "0" marking a new address; the
                // screen closes only in onEditSuccess.
                mPresenter.edit_address(addr_id, name, mobile, province_id, city_id, districe_id, address, isDefault);

                break;
        }
    }

    /**
     * Required by AddressContract.View; this screen ignores address lists.
     */
    @Override
    public void onSuccess(List<AddressBean> list) {

    }

    @Override
    public void onEditSuccess(AddressBean bean) {
        // Only a screen launched with addAddress set to "addAddress" posts event code 9 on RxBus
        // before closing.
        if (!TextUtils.isEmpty(addAddress) && addAddress.equals("addAddress")) {
            RxBus.getDefault().post(new RefreshEvent<>(9, null));
        }
        finish();
    }

    /**
     * 获取城市列表
     */
    @Override
    public void onCitySuccess(final List<CityInfo> list) {
        // A null or empty list returns early and leaves pickerViewHelper and addr_id unset.
        if (Utils.isNullOrEmpty(list)) {
            return;
        }
        pickerViewHelper = new AddressPickerHepler(AddAddressActivity.this, list);

        if (addressBean == null) {
            // Add mode: id "0" and the default box checked.
            addr_id = "0";
            cbDefault.setChecked(true);//默认地址
        } else {
            addr_id = addressBean.getAddr_id();
            etName.setText(addressBean.getNames());
            String mobile = addressBean.getMobile();
            // Inserting at 3 and then at 8 (the first space shifts later positions by one) splits
            // an 11-digit number into groups of 3, 4 and 4; the second insert needs the stored
            // number to have at least seven characters.
            StringBuffer buffer = new StringBuffer(mobile);
            buffer.insert(3, " ");
            buffer.insert(8, " ");
            etPhone.setText(buffer.toString());
            etAddress.setText(addressBean.getLocation());
            province_id = addressBean.getProvince();
            city_id = addressBean.getCitys();
            districe_id = addressBean.getCounty();
            //根据三个id显示地址
            StringBuilder builder = new StringBuilder();
            // Walks the province, city and district lists and matches each stored id, appending
            // every matching name with no separator; a district id of "0" skips the district
            // level. Ids that match nothing add nothing, which can leave the label empty so that
            // commit stops at the area check.
            for (int i = 0; i < pickerViewHelper.getBeans().size(); i++) {
                if (pickerViewHelper.getBeans().get(i).getRegion_id().equals(province_id)) {
                    builder.append(pickerViewHelper.getBeans().get(i).getLocal_name());
                    for (int j = 0; j < pickerViewHelper.getBeans().get(i).getChild().size(); j++) {
                        if (pickerViewHelper.getBeans().get(i).getChild().get(j).getRegion_id().equals(city_id)) {
                            builder.append(pickerViewHelper.getBeans().get(i).getChild().get(j).getLocal_name());
                            if (!districe_id.equals("0")) {
                                for (int k = 0; k < pickerViewHelper.getBeans().get(i).getChild().get(j).getChild().size(); k++) {
                                    if (pickerViewHelper.getBeans().get(i).getChild().get(j).getChild().get(k).getRegion_id().equals(districe_id)) {
                                        builder.append(pickerViewHelper.getBeans().get(i).getChild().get(j).getChild().get(k).getLocal_name());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            tvPcc.setText(builder.toString());
            // Only "0" unchecks the box; any other value checks it.
            if (addressBean.getIs_default().equals("0")) {
                cbDefault.setChecked(false);
            } else {
                cbDefault.setChecked(true);
            }
            setTitle("编辑地址");
            setRightTextColor(R.color.color_FC361D);
            // The delete button exists only in edit mode; confirming calls del_address, and
            // onDelSuccess then closes the screen.
            setBtnRight("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommonDialog dialog = new CommonDialog(mContext);
                    dialog.content("是否删除该地址？");
                    dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            mPresenter.del_address(addr_id);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    @Override
    public void onDelSuccess() {
        finish();
    }
}
