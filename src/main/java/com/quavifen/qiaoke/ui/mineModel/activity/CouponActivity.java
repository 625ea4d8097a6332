/*
 * Shows the user's coupons in a paged, pull-to-refresh list, and a tap on a coupon's tv_for child
 * view sends the user back to MainActivity. bindView sets up the list and at once calls
 * couponList(true), the same call a refresh makes. It then wires refresh to couponList(true) and
 * load-more to couponList(false). The presenter answers through onSuccess with the rows, and
 * through closeRefresh and closeLoadMore to end the gestures.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.adapter.CouponAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.CouponContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.CouponPresenter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.View {
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    CouponAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle("优惠券");
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setHasFixedSize(true);
        // Starts with no data; the rows arrive through onSuccess, which replaces the whole list.
        mAdapter = new CouponAdapter(null);
        mRecycle.setAdapter(mAdapter);
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无优惠券~");
        mAdapter.setEmptyView(emptyView);
        // Child clicks are used rather than row clicks, so only a tap on a child view that the
        // adapter registers as clickable reaches this listener.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_for) {
                    //去使用：回到主页的分类标签挑选商品
                    App.getInstance().finishOther(MainActivity.class);
                    RxBus.getDefault().post(new RefreshEvent<>(7, null));
                }
            }
        });
        // Unlike BankActivity, the list loads once here rather than on every resume, so changes
        // made elsewhere show up only after a pull to refresh.
        mPresenter.couponList(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.couponList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.couponList(true);
            }
        });
    }

    @Override
    public void onSuccess(List<CouponBean> list) {
        // setNewData replaces all rows, so the screen shows exactly the list it is given; whether
        // earlier pages stay after a load-more depends on what the presenter passes.
        mAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // The refresh layout may already be unbound when a late reply arrives after the screen has
        // closed, so the null check skips it.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            if (!hasMoreData) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }
}
