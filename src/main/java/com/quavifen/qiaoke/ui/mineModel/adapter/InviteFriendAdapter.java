/*
 * Binds invited friends into item_invite_friend: a Glide-loaded rounded avatar, with white shown
 * if the load fails, plus the nickname and time.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.InviteFriends;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的好友/邀请好友
 **/
public class InviteFriendAdapter extends BaseQuickAdapter<InviteFriends, BaseViewHolder> {

    public InviteFriendAdapter(List<InviteFriends> data) {
        super(R.layout.item_invite_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  InviteFriends friends) {
        RoundedImageView rivLogo = baseViewHolder.getView(R.id.riv_logo);
        Glide.with(mContext).load(friends.getAvatar()).error(R.color.white).into(rivLogo);
        baseViewHolder.setText(R.id.tv_name, friends.getNickname());
        baseViewHolder.setText(R.id.tv_time, friends.getCreatetime());
    }
}
