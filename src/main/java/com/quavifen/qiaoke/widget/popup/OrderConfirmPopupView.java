/*
 * Bottom sheet for choosing which goods of an order to include. The adapter holds the beans. Every
 * way of changing the selection (row tap, checkbox tap or select all) ends in change, which
 * recounts the selected beans to enable submit and to label the select-all button. Submit joins
 * the selected item ids with commas, hands them to the CallBack, and dismisses the sheet.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.OrderGoodsBean;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 选择订单商品
 */
public class OrderConfirmPopupView extends BottomPopupView implements View.OnClickListener {
    Context context;
    TextView tv_cancel, tv_submit, tv_select_all;
    OrderConfirmAdapter mAdapter;
    CallBack callBack;
    RecyclerView mRecycler;
    /**
     * Rebuilt on each submit and holds the selected item ids joined by commas.
     */
    StringBuilder ids;
    List<OrderGoodsBean> list = new ArrayList<>();
    /**
     * Names of the selected goods, refilled by change. Only whether it is empty and its size are
     * used.
     */
    List<String> selectData = new ArrayList<>();

    public OrderConfirmPopupView(Context context, List<OrderGoodsBean> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_submit = findViewById(R.id.tv_submit);
        tv_select_all = findViewById(R.id.tv_select_all);
        mRecycler = findViewById(R.id.mRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setHasFixedSize(true);
        mAdapter = new OrderConfirmAdapter(list);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap toggles the bean, redraws that row so its checkbox matches, and then
                // updates the buttons. Taps on the checkbox itself are handled inside the adapter.
                if (mAdapter.getData().get(position).getSelected() == 0) {
                    mAdapter.getData().get(position).setSelected(1);
                } else {
                    mAdapter.getData().get(position).setSelected(0);
                }
                mAdapter.notifyItemChanged(position);
                change();
            }
        });
        // Lets checkbox taps and selectAll in the adapter reach change, so the buttons follow
        // every change to the selection.
        mAdapter.setCallBack(new OrderConfirmAdapter.CallBack() {
            @Override
            public void onCallBack() {
                change();
            }
        });
        tv_select_all.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Submit is enabled only while at least one item is selected. The button reads 取消全选 only when
     * every item is selected, which matches selectAll clearing all rows in that case.
     */
    public void change() {
        selectData.clear();
        for (OrderGoodsBean item : mAdapter.getData()) {
            if (item.getSelected() == 1) {
                selectData.add(item.getCommodity_name());
            }
        }
        if (!Utils.isNullOrEmpty(selectData)) {
            tv_submit.setEnabled(true);
            if (selectData.size() == mAdapter.getData().size()) {
                tv_select_all.setText("取消全选");
            } else {
                tv_select_all.setText("全选");
            }
        } else {
            tv_select_all.setText("全选");
            tv_submit.setEnabled(false);
        }
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_cancel) {
            dismiss();
        } else if (viewId == R.id.tv_select_all) {
            mAdapter.selectAll();
        } else if (viewId == R.id.tv_submit) {
            // If no CallBack is set, submit does nothing.
            if (callBack != null) {
                ids = new StringBuilder();
                for (OrderGoodsBean item : mAdapter.getData()) {
                    if (item.getSelected() == 1) {
                        ids.append(item.getItem_id()).append(",");
                    }
                }
                if (ids.length() > 0) {
                    // Drops the trailing comma, so ids x and y turn x,y, into x,y.
                    ids.delete(ids.length() - 1, ids.length());
                    callBack.onCallBack(String.valueOf(ids));
                    dismiss();
                } else {
                    // With nothing selected, a toast is shown and the sheet stays open.
                    ToastUtil.showShort("未选中商品");
                }
            }
        }
    }

    public interface CallBack {
        void onCallBack(String ids);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_order_confirm; //设置嵌套的xml
    }
}
