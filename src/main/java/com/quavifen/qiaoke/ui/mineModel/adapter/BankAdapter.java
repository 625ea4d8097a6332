/*
 * Binds bank cards into item_bank with the bank name and the card number, which is passed first
 * through StringUtil.hideCardNo and then through StringUtil.addblankinmiddle.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.BankBean;
import com.quavifen.qiaoke.util.StringUtil;

import java.util.List;

/**
 * 银行卡
 **/
public class BankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {

    public BankAdapter(List<BankBean> data) {
        super(R.layout.item_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankBean bankBean) {
        baseViewHolder.setText(R.id.tv_bank_name, bankBean.getBank_name());
        baseViewHolder.setText(R.id.tv_bank_no, StringUtil.addblankinmiddle(StringUtil.hideCardNo(bankBean.getBank_card())));
    }
}
