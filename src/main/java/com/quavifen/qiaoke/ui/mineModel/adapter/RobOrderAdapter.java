/*
 * Binds each SingleInfo to an item_rob_order row through BaseQuickAdapter, which calls convert
 * once for each row it binds. The row shows an avatar loaded by Glide, with a default icon if
 * loading fails, then the nickname, the creation time and a delivery address line whose mileage
 * tail is drawn in grey.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.SingleInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RobOrderAdapter extends BaseQuickAdapter<SingleInfo, BaseViewHolder> {

    public RobOrderAdapter(@Nullable List<SingleInfo> data) {
        super(R.layout.item_rob_order, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SingleInfo item) {
        //头像
        RoundedImageView imgs = helper.getView(R.id.imgs);
        Glide.with(mContext)
                .load(item.getAvatar())
                .error(R.drawable.ic_default_icon)
                .into(imgs);
        //昵称
        helper.setText(R.id.tv_name, item.getNickname());
        //创建时间
        helper.setText(R.id.tv_time, item.getCreatetime());
        //地址 里程数
        SpannableString spannableString = new SpannableString(" | " + item.getMileage());
        // The grey span covers all of " | " plus the mileage, so a mileage of 3.2km makes the row
        // end in a grey " | 3.2km" after the address, and a null mileage shows as " | null".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_address, new SpannableStringBuilder("配送地址：" + item.getConsignee_address()).append(spannableString));
    }


}
