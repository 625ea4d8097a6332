/*
 * Lists promotion goods with pull-to-refresh and load-more. The first load and each refresh call
 * getPromotion(true); load-more calls getPromotion(false). The presenter reports back with
 * onSuccess plus closeRefresh or closeLoadMore. setNewData replaces the shown list each time, so
 * the presenter must pass every loaded page, not just the newest.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.ui.homeModel.adapter.PromotionAdapter;
import com.quavifen.qiaoke.ui.homeModel.contract.PromotionContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.PromotionPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 大家都点: paged promotion goods; a row (or its ll_go, see PromotionAdapter) opens the goods detail.
 */
public class PromotionActivity extends BaseActivity<PromotionPresenter> implements PromotionContract.View {
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in bindView; the callbacks below assume that has already happened.
     */
    PromotionAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion;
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
        setTitle("大家都点");
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        // A null list is treated as empty by BaseQuickAdapter, so nothing shows before the first
        // result.
        mAdapter = new PromotionAdapter(null);
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only the row's commodity id is passed to GoodsDetailActivity, under the key
                // "commodity_id".
                bundle.putString("commodity_id", mAdapter.getData().get(position).getCommodity_id());
                startActivity(GoodsDetailActivity.class, bundle);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getPromotion(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getPromotion(true);
            }
        });
        // The first load runs through the same refresh path as a pull-down.
        mPresenter.getPromotion(true);
    }

    @Override
    public void onSuccess(List<GoodsBean> list) {
        // Replaces all rows; it does not append.
        mAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // The field is null after Butter Knife's unbind, so a late response after the screen
        // closes is ignored.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
            // Clears any earlier "no more data" state so load-more works again after a refresh.
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // Shows the end footer and stops further load-more until the next refresh.
            if (!hasMoreData) mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
