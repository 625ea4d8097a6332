/*
 * Binds each WalletBean to an item_wallet row by copying its remark, amount, note and creation
 * time into four text views. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.WalletBean;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<WalletBean, BaseViewHolder> {

    public WalletAdapter(@Nullable List<WalletBean> data) {
        super(R.layout.item_wallet, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WalletBean item) {
        helper.setText(R.id.tv_remark, item.getRemark());
        helper.setText(R.id.tv_amount, item.getAmount());
        helper.setText(R.id.tv_note, item.getNote());
        helper.setText(R.id.tv_time, item.getCreatetime());
    }


}
