/*
 * Binds messages into item_message, showing the time, type, content and a state icon, and makes
 * ll_detail a child click target.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.MessageBean;

import java.util.List;

/**
 * 消息列表
 **/
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageBean messageBean) {
        baseViewHolder.setText(R.id.tv_time, messageBean.getCreatetime());
        baseViewHolder.setText(R.id.tv_title, messageBean.getTypes());
        // Here setGone's second argument means visible, so the icon shows only while is_read is
        // "0".
        baseViewHolder.setGone(R.id.iv_msg_state, messageBean.getIs_read().equals("0"));
        baseViewHolder.setText(R.id.tv_content, messageBean.getContents());
        baseViewHolder.addOnClickListener(R.id.ll_detail);
    }
}
