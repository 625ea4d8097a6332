/*
 * Binds invitation details into item_invite_detail: the avatar is loaded by Glide into a rounded
 * image, and the nickname, time and reward amount are shown as text.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.InviteDetail;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 邀请详情
 **/
public class InviteDetailAdapter extends BaseQuickAdapter<InviteDetail, BaseViewHolder> {

    public InviteDetailAdapter(List<InviteDetail> data) {
        super(R.layout.item_invite_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InviteDetail inviteDetail) {
        RoundedImageView rivLogo = baseViewHolder.getView(R.id.riv_logo);
        // The white colour is shown only when the load fails; Glide.with(mContext) ties the
        // request to the adapter's context.
        Glide.with(mContext).load(inviteDetail.getAvatar()).error(R.color.white).into(rivLogo);
        baseViewHolder.setText(R.id.tv_name, inviteDetail.getNickname());
        baseViewHolder.setText(R.id.tv_time, inviteDetail.getCreatetime());
        baseViewHolder.setText(R.id.reward_amount, inviteDetail.getReward_amount());
    }
}
