/*
 * Lists articles with pull-to-refresh and load-more. Both gestures and the first load call the
 * presenter's getArticle: true to start from the top, false for the next page. The presenter
 * answers with onSuccess and then one of closeRefresh or closeLoadMore. Because onSuccess uses
 * setNewData, each list it receives replaces everything shown, so a load-more result must already
 * contain the earlier pages.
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
import com.quavifen.qiaoke.bean.ArticleInfo;
import com.quavifen.qiaoke.ui.homeModel.adapter.HeadLineAdapter;
import com.quavifen.qiaoke.ui.homeModel.contract.HeadLineContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.HeadLinePresenter;
import com.quavifen.qiaoke.ui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 头条: paged article list; an article opens in WebActivity with its share button.
 */
public class HeadLineActivity extends BaseActivity<HeadLinePresenter> implements HeadLineContract.View {
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in bindView; every callback below assumes bindView has run.
     */
    HeadLineAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_line;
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
        setTitle("头条");
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        // BaseQuickAdapter treats a null list as empty, so the screen starts blank until the first
        // result.
        mAdapter = new HeadLineAdapter(null);
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the last list passed
                // to onSuccess.
                ArticleInfo info = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                // WebActivity gets the article's link_url under "url".
                bundle.putString("url", info.getLink_url());
                // type 1 shows WebActivity's share button, which shares articleInfo.
                bundle.putInt("type", 1);
                // The whole ArticleInfo is passed as a Serializable, so that class must stay
                // Serializable.
                bundle.putSerializable("articleInfo", info);
                startActivity(WebActivity.class, bundle);
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getArticle(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getArticle(true);
            }
        });
        // The first load uses refresh mode, the same path as a pull-down.
        mPresenter.getArticle(true);
    }

    @Override
    public void onSuccess(List<ArticleInfo> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // Butter Knife's unbind sets mRefreshLayout to null, so a request that finishes after the
        // screen is gone is ignored here.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
            // Re-enables load-more after a refresh, which would otherwise stay blocked after an
            // earlier "no more data" state.
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // Shows the end-of-list footer and blocks further load-more until the next refresh
            // resets it.
            if (!hasMoreData) mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
