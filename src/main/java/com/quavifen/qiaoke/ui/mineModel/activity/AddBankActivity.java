/*
 * Form screen for adding or editing a bank card; it is in edit mode when a BankBean arrives in the
 * extras. bindView sets the title and button text, and for editing it fills in the fields and adds
 * a delete button behind a confirmation dialog. The submit click checks the inputs and calls
 * edit_bank with an empty id for a new card or the bean's id for an existing one. onEditSuccess
 * and onDelSuccess close the screen once the presenter reports back.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.BankBean;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.mineModel.contract.BankContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.BankPresenter;
import com.quavifen.qiaoke.util.EditTextListenActivateBtnHelper;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.List;

public class AddBankActivity extends BaseActivity<BankPresenter> implements BankContract.View {


    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_branch)
    EditText etBankBranch;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    EditTextListenActivateBtnHelper mActivateHelper;
    /**
     * Null means add mode; otherwise it supplies the prefilled values and the id used for saving
     * and deleting.
     */
    BankBean bankBean;

    /**
     * Launch extra; only the value "addBank" makes onEditSuccess post the refresh event.
     */
    String addBank;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bankBean = (BankBean) extras.getSerializable("bankBean");
        addBank = extras.getString("addBank");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindView() {
        // The branch field is not passed here and is not checked on submit.
        mActivateHelper = new EditTextListenActivateBtnHelper(tvSubmit, etBankName, etBankCard, etRealname);
        if (bankBean == null) {
            setTitle("添加银行卡");
            tvSubmit.setText("添加");
        } else {
            tvSubmit.setText("保存");
            etBankName.setText(bankBean.getBank_name());
            etBankBranch.setText(bankBean.getBank_branch());
            etBankCard.setText(bankBean.getBank_card());
            etRealname.setText(bankBean.getRealname());
            setTitle("编辑银行卡");
            setRightTextColor(R.color.color_333333);
            // Confirming deletes by the bean's bank id, and onDelSuccess then closes the screen.
            setBtnRight("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CommonDialog commonDialog = new CommonDialog(AddBankActivity.this);
                    commonDialog.content("确认取消该银行卡?");
                    commonDialog.setOnCallBack(new CommonDialog.OnCallBack() {
                        @Override
                        public void onCancel() {
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            mPresenter.del_bank(bankBean.getBank_id());
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                }
            });
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String bankName = etBankName.getText().toString();
        String bankBranch = etBankBranch.getText().toString();
        String bankCard = etBankCard.getText().toString();
        String realName = etRealname.getText().toString();
        // Name, card number and real name must be non-empty and are checked in that order, with
        // the first failure shown as a toast. Values are not trimmed, so a field of spaces counts
        // as filled; the branch may be empty.
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.showShort("请填写银行名称");
            return;
        }
        if (TextUtils.isEmpty(bankCard)) {
            ToastUtil.showShort("请填写银行卡号");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showShort("请填写真实姓名");
            return;
        }
        // An empty id makes this a new card; the bean's id edits the existing one.
        if (bankBean == null) {
            mPresenter.edit_bank("", bankName, bankBranch, bankCard, realName);
        } else {
            mPresenter.edit_bank(bankBean.getBank_id(), bankName, bankBranch, bankCard, realName);
        }
    }

    /**
     * This callback and the two paging callbacks below are required by BankContract.View; this
     * screen leaves them empty.
     */
    @Override
    public void onSuccess(List<BankBean> list) {

    }

    @Override
    public void onEditSuccess(BankBean bean) {
        // Event code 12 is posted only when the launch extra asks for it, and always before the
        // screen closes.
        if (!TextUtils.isEmpty(addBank) && addBank.equals("addBank")) {
            RxBus.getDefault().post(new RefreshEvent<>(12, null));
        }
        finish();
    }


    @Override
    public void onDelSuccess() {
        finish();
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {

    }

    @Override
    public void closeRefresh(boolean success) {

    }
}
