/*
 * Bottom sheet listing coupons that can be claimed. Each row shows a get button until its flag is
 * set, and a state icon after that. A tap on a row's get button passes the coupon id and row
 * position to the CallBack, and the caller then calls getCoupon with that position to flip the
 * row. Paging uses the SmartRefreshLayout: pulling up fires loadMore, and the caller feeds the
 * whole list back through setNewData and ends the load with closeLoadMore. Before onCreate has
 * run, the methods that touch the adapter or the refresh layout do nothing.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.CouponBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 底部弹窗样式
 */
public class CouponPopupView extends BottomPopupView {
    LinearLayout ll_close;
    RecyclerView mRecycle;
    SmartRefreshLayout mRefreshLayout;
    Context context;
    CallBack callBack;
    GoodsDetailCouponAdapter mAdapter;
    List<CouponBean> list = new ArrayList<>();

    public CouponPopupView(Context context, List<CouponBean> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_close = findViewById(R.id.ll_close);
        mRecycle = findViewById(R.id.mRecycle);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        ll_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecycle.setLayoutManager(new LinearLayoutManager(context));
        mRecycle.setHasFixedSize(true);
        mAdapter = new GoodsDetailCouponAdapter(list);
        mRecycle.setAdapter(mAdapter);
        // Clears every coupon's flag so that each row opens with its get button visible. These are
        // the same bean objects the caller passed in, so the caller's beans are reset too.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setFlag(false);
            mAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (callBack != null) {
                    callBack.loadMore();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_get) {
                    if (callBack != null) {
                        // Only the id and position are sent, and the flag is left unchanged. The
                        // row keeps its get button until getCoupon is called for it.
                        callBack.getCoupon(mAdapter.getData().get(position).getCoupon_id(), position);
                    }
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Limits the sheet to 80% of the window height, the same cap the other sheets use.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    //关闭上拉加载
    public void closeLoadMore(boolean hasMoreData) {
        // The loading footer is stopped on every call, so the caller has to call this after each
        // loadMore, whether or not new data arrived.
        if (mRefreshLayout != null) {
            //结束上啦刷新
            mRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                mRefreshLayout.setNoMoreData(true);//数据全部加载完毕，将不能再次触发加载
            }
        }
    }

    public interface CallBack {
        void onCallBack(String claim);

        void getCoupon(String id, int position);

        void loadMore();
    }

    public void getCoupon(int position) {
        if (mAdapter != null) {
            mAdapter.getData().get(position).setFlag(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Shows the given coupons, the pages loaded so far. Nothing happens before onCreate.
     */
    public void setNewData(List<CouponBean> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_coupon; //设置嵌套的xml
    }
}
