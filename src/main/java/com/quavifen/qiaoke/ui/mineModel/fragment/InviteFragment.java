/*
 * Shows the invite bonus details as a paged list inside a SmartRefreshLayout with pull-to-refresh
 * disabled. initView asks the presenter for the first page with inviteDetail(true), and each
 * load-more asks with false. The presenter reports back through onDetailSuccess, which replaces
 * the adapter's rows, and through closeRefresh and closeLoadMore, which end the layout's loading
 * states. change() lets outside code reload the first page, and an empty view styled like
 * FriendFragment's appears when the list has no rows.
 */
package com.quavifen.qiaoke.ui.mineModel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseFragment;
import com.quavifen.qiaoke.bean.InviteDetail;
import com.quavifen.qiaoke.ui.mineModel.adapter.InviteDetailAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.InviteContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.InvitePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class InviteFragment extends BaseFragment<InvitePresenter> implements InviteContract.View {

    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Handler mHandler = new Handler();
    InviteDetailAdapter detailAdapter;
    /**
     * Takes no arguments, so getBundleExtras has nothing to read.
     */
    public static Fragment newInstance() {
        return new InviteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // Refresh is off; first-page reloads come only from initView and change().
        mRefreshLayout.setEnableRefresh(false);
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycle.setHasFixedSize(true);
        // The first page is requested here, and the load-more listener below passes false for the
        // pages that follow.
        mPresenter.inviteDetail(true);
        // Built with a null list, so the adapter starts with no rows and shows the empty view
        // until data arrives.
        detailAdapter = new InviteDetailAdapter(null);
        mRecycle.setAdapter(detailAdapter);
        // Inflated without a parent, given to the adapter, then its background, icon and text are
        // set.
        View emptyView = View.inflate(getContext(),R.layout.layout_empty,null);
        detailAdapter.setEmptyView(emptyView);
        LinearLayout linearLayout = emptyView.findViewById(R.id.ll_layout);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.color_417CE1));
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_invite_empty));
        textView.setText("暂无奖金明细");
        textView.setTextColor(getResources().getColor(R.color.color_89ACEB));
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.inviteDetail(false);
            }
        });
    }


    @Override
    public void onDetailSuccess(List<InviteDetail> list) {
         // Replaces the adapter's rows with the given list, so the presenter's list is shown
         // exactly as received.
         detailAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // Null once unbind has cleared the bindings, which turns late presenter callbacks into
        // no-ops.
        if(mRefreshLayout !=null) {
            mRefreshLayout.finishRefresh(success);
            // A first-page load, change() included, makes the later pages loadable again.
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if(mRefreshLayout !=null) {
            mRefreshLayout.finishLoadMore();
            // hasMoreData false means there are no further pages, and load-more stays disabled
            // until the next first-page load.
            if (!hasMoreData) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }
    /**
     * Reloads the first page. It returns early until initView has bound the RecyclerView and built
     * the adapter. Unlike FriendFragment.change(), it has no extra presenter flag to check.
     */
    public void change(){
        if(mRecycle==null)return;
        if(detailAdapter==null)return;
        if(mPresenter!=null){
            mPresenter.inviteDetail(true);
        }
    }
}
