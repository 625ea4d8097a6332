/*
 * Shows the invited friends as a paged list in a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh is turned off, so new data comes only from the first load, from load-more and
 * from change(). The presenter is asked for a page with inviteFriends(first). It answers through
 * onFriendSuccess, which hands the list to the adapter, and through closeRefresh and
 * closeLoadMore, which end the layout's loading states. When the list has no rows, a restyled
 * empty view with its own background, icon and text is shown.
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
import com.quavifen.qiaoke.bean.InviteFriends;
import com.quavifen.qiaoke.ui.mineModel.adapter.InviteFriendAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.FriendContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.FriendPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class FriendFragment extends BaseFragment<FriendPresenter> implements FriendContract.View{

    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Handler mHandler = new Handler();
    InviteFriendAdapter friendAdapter;
    /**
     * Takes no arguments, so getBundleExtras has nothing to read.
     */
    public static Fragment newInstance() {
        return new FriendFragment();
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
        // With refresh disabled, a first-page reload can come only from initView or from change().
        mRefreshLayout.setEnableRefresh(false);
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycle.setHasFixedSize(true);
        // true asks for the first page; the load-more listener below passes false for the
        // following pages.
        mPresenter.inviteFriends(true);
        // A null list starts the adapter with no rows, so the empty view shows until
        // onFriendSuccess delivers data.
        friendAdapter = new InviteFriendAdapter(null);
        mRecycle.setAdapter(friendAdapter);
        // Inflated without a parent and handed to the adapter; its children are looked up and
        // restyled after that.
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
        friendAdapter.setEmptyView(emptyView);
        LinearLayout linearLayout = emptyView.findViewById(R.id.ll_layout);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.color_417CE1));
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_invite_empty));
        textView.setText("暂无好友信息");
        textView.setTextColor(getResources().getColor(R.color.color_89ACEB));

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.inviteFriends(false);
            }
        });

    }

    /**
     * Reloads the first page from outside the fragment. It returns early until initView has bound
     * the RecyclerView and built the adapter, and it sends a request only while the presenter's
     * isFlag() returns true.
     */
    public void change() {
        if (mRecycle == null) return;
        if (friendAdapter == null) return;
        if (mPresenter != null && mPresenter.isFlag()) {
            mPresenter.inviteFriends(true);
        }

    }

    @Override
    public void onFriendSuccess(List<InviteFriends> list) {
        // setNewData replaces whatever the adapter held with this list; a null or empty list
        // brings back the empty view.
        friendAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // mRefreshLayout is null once unbind has cleared the bindings, so a presenter callback
        // that arrives late does nothing.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
            // A first-page load, change() included, makes the later pages loadable again.
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        // The same null guard as closeRefresh covers callbacks that arrive after unbind.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // hasMoreData false means there are no further pages, and load-more stays disabled
            // until the next first-page load.
            if (!hasMoreData) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }
}
