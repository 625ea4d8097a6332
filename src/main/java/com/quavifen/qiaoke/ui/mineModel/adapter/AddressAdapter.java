/*
 * Binds addresses into item_address: the status label appears only for the default address, and
 * the phone number is split into groups by spaces.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.AddressBean;

import java.util.List;

/**
 * 地址列表
 **/
public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(List<AddressBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressBean addressBean) {

        // The default flag is compared as the string "1"; here setGone's second argument means
        // visible, so only the default row shows the label.
        if (addressBean.getIs_default().equals("1")) {
            baseViewHolder.setGone(R.id.tv_status, true);
        } else {
            baseViewHolder.setGone(R.id.tv_status, false);
        }
        baseViewHolder.setText(R.id.tv_name, addressBean.getNames());
        String mobile = addressBean.getMobile();
        StringBuffer sb = new StringBuffer(mobile);    //对象是字符串的参数
        // The second index counts the space already added. For example, "12345678901" becomes "123
        // 45678901" and then "123 4567 8901"; the number needs at least seven characters.
        sb.insert(3, " ");   //在下标为3的字符前面插入空格
        sb.insert(8, " ");
        baseViewHolder.setText(R.id.tv_phone, sb.toString());
        baseViewHolder.setText(R.id.tv_address, addressBean.getLocation());
    }
}
