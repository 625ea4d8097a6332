/*
 * Bottom sheet that lets the user pick one coupon for an order, or decline all of them. The coupon
 * list given to the constructor becomes the adapter's data in onCreate. Tapping a row's submit
 * button dismisses the sheet and passes that coupon's code id and discount to the CallBack, while
 * tv_no dismisses the sheet and reports that no coupon was chosen. Paging is driven by the caller:
 * when the list reaches its end the CallBack's loadMore fires, and the caller then appends data
 * and calls closeLoadMore. Methods that touch mAdapter do nothing until onCreate has run.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.CouponBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 确认订单选择优惠券
 */
public class ConfirmOrderCouponPopupView extends BottomPopupView {
    Context context;
    TextView tv_no;
    RecyclerView mRecycle;
    ConfirmOrderCouponAdapter mAdapter;
    CallBack callBack;
    List<CouponBean> list = new ArrayList<>();

    public ConfirmOrderCouponPopupView(Context context, List<CouponBean> list) {
        super(context);
        this.context = context;
        // The caller's list is stored as given and becomes the adapter's data once onCreate runs.
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_no = findViewById(R.id.tv_no);
        mRecycle = findViewById(R.id.mRecycle);
        tv_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.onCallBackNo();
                }
            }
        });
        mRecycle.setLayoutManager(new LinearLayoutManager(context));
        mRecycle.setHasFixedSize(true);
        mAdapter = new ConfirmOrderCouponAdapter(list);
        mRecycle.setAdapter(mAdapter);
        // Passing mRecycle binds the load-more trigger to this RecyclerView. The CallBack is
        // reached 1500 ms after the end of the list is hit.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecycle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.loadMore();
                        }
                    }
                }, 1500);
            }
        }, mRecycle);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_submit) {
                    dismiss();
                    if (callBack != null) {
                        // position indexes mAdapter's current data, so after paging it still
                        // resolves to the coupon that is actually shown in that row.
                        callBack.onCallBack(mAdapter.getData().get(position).getCode_id(),
                                mAdapter.getData().get(position).getDecrease());
                    }
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 80% of the window height, for example 1600 px on a 2000 px window. The
        // cast truncates the float product.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    //关闭上拉加载
    public void closeLoadMore(boolean hasMoreData) {
        // Does nothing before onCreate has built the adapter. hasMoreData false ends loading for good.
        // True only finishes this page, so another load can fire.
        if (mAdapter != null) {
            if (!hasMoreData) {
                //结束上啦刷新
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    public interface CallBack {
        void onCallBack(String id, String price);

        void onCallBackNo();

        void loadMore();
    }

    public void getCoupon(int position) {
        if (mAdapter != null) {
            // Marks the coupon at position and redraws only that row. position must lie inside the
            // adapter's data, or get throws.
            mAdapter.getData().get(position).setFlag(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_order_coupon; //设置嵌套的xml
    }
}
