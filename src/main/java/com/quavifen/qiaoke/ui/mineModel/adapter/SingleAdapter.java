/*
 * Binds each SingleInfo to an item_single row with the avatar, nickname, time, a delivery line
 * with grey mileage, goods count, service time, amount, a nested goods list and an action button
 * set by order status. BaseQuickAdapter calls convert for each bound row, taps on tv_btn go to its
 * child-click listener, and touches on the nested list are passed on to the row.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.SingleInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SingleAdapter extends BaseQuickAdapter<SingleInfo, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so it only holds the goods adapter of the row bound last.
     */
    OrderGoodsAdapter goodsAdapter;

    public SingleAdapter(@Nullable List<SingleInfo> data) {
        super(R.layout.item_single, data);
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
        // Only the " | mileage" tail is grey, and it is appended after the "配送至：" prefix and
        // address, which carry no colour span of their own.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_address, new SpannableStringBuilder("配送至：" + item.getConsignee_address()).append(spannableString));
        //共  件
        helper.setText(R.id.tv_good_sum, "共" + item.getGood_sum() + "件，小计");
        //服务时间
        helper.setText(R.id.tv_service_time, item.getService_time_info());
        //订单金额
        helper.setText(R.id.tv_order_amount, item.getReal_amount());
        //Recycler
        RecyclerView mRecycler = helper.getView(R.id.mRecycler);
        LinearLayout ll_btn = helper.getView(R.id.ll_btn);
        TextView tv_btn = helper.getView(R.id.tv_btn);
        helper.addOnClickListener(R.id.tv_btn);
        // Statuses "0" and "1" show the button row with different labels, and "2" and "3" hide it.
        // Any other value leaves the row as the recycled view last had it, and a null status
        // throws NullPointerException from the string switch.
        switch (item.getOrder_status()) {
            case "0":
                ll_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("抢单");
                break;
            case "1":
                ll_btn.setVisibility(View.VISIBLE);
                tv_btn.setText("确认发货");
                break;
            case "2":
                ll_btn.setVisibility(View.GONE);
                break;
            case "3":
                ll_btn.setVisibility(View.GONE);

                break;
        }
        //商品列表
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setHasFixedSize(true);
        goodsAdapter = new OrderGoodsAdapter(item.getItem());
        mRecycler.setAdapter(goodsAdapter);
        // Forwarding touches to itemView lets a tap on the nested list be handled by the row
        // itself. The listener returns whatever the row's onTouchEvent returns.
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

    }


}
