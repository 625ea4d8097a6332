/*
 * Binds each order row into item_order: the order number, status, item count and amount as text,
 * and an action bar chosen by status. Each row also holds a nested list of its goods through
 * OrderGoodsAdapter. Touches on that nested list are forwarded to the row itself.
 */
package com.quavifen.qiaoke.ui.mineModel.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.OrderBean;

import java.util.List;

/**
 * 订单列表
 **/
public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so it refers only to the adapter of the row bound most
     * recently.
     */
    OrderGoodsAdapter goodsAdapter;

    public OrderAdapter(List<OrderBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderBean orderBean) {

        helper.setText(R.id.tv_order_id, "订单号：" + orderBean.getOrder_id());
        helper.setText(R.id.tv_order_status_name, orderBean.getOrder_status_name());
        helper.setText(R.id.tv_good_sum, "共" + orderBean.getGood_sum() + "件，合计");
        helper.setText(R.id.tv_order_amount, orderBean.getOrder_amount());

        RecyclerView mRecycler = helper.getView(R.id.mRecycler);
        LinearLayout llBtn = helper.getView(R.id.ll_btn);
        TextView tvCancelPay = helper.getView(R.id.tv_cancel_pay);
        TextView tvPay = helper.getView(R.id.tv_pay);
        TextView tvReceiving = helper.getView(R.id.tv_receiving);

        // Registered for all three buttons whatever the status; hidden buttons simply cannot be
        // tapped.
        helper.addOnClickListener(R.id.tv_cancel_pay);
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.tv_receiving);

        // Status "0" shows cancel and pay, "2" shows receive only, and "1" and "3" hide the whole
        // bar. Any other value changes nothing, so a recycled row keeps its earlier visibility.
        switch (orderBean.getOrder_status()) {
            case "0":
                //显示取消支付和支付按钮
                llBtn.setVisibility(View.VISIBLE);
                tvCancelPay.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvReceiving.setVisibility(View.GONE);
                break;
            case "1":
                llBtn.setVisibility(View.GONE);
                break;
            case "2":
                //显示收货按钮
                llBtn.setVisibility(View.VISIBLE);
                tvCancelPay.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvReceiving.setVisibility(View.VISIBLE);
                break;
            case "3":
                llBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // A new layout manager and adapter are set on each bind, replacing whatever a recycled row
        // held before.
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setHasFixedSize(true);
        goodsAdapter = new OrderGoodsAdapter(orderBean.getItem());
        mRecycler.setAdapter(goodsAdapter);
        //子列表的触摸事件交给条目处理
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

    }
}
