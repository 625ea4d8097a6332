/*
 * Shows the user's message list with pull-to-refresh and load-more, and marks a message read when
 * its detail row is tapped. bindView sets up the list and its empty view, wires the tap and
 * refresh listeners, and asks the presenter for the first page. The presenter answers through
 * onSuccess, closeRefresh and closeLoadMore. A successful read call comes back to onReadSuccess,
 * which updates that row in place, lowers the unread count kept in SpUtils and posts RefreshEvent
 * 6.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.MessageBean;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.mineModel.adapter.MessageAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.MessageContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.MessagePersenter;
import com.quavifen.qiaoke.util.SpUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 消息列表。Tapping an unread message marks it read.
 */
public class MessageActivity extends BaseActivity<MessagePersenter> implements MessageContract.View {
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Starts with no data, and every answer from the presenter replaces its list through
     * setNewData.
     */
    MessageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void createPresenter() {
        // mPresenter must already exist when the base class calls this; only the view link is set
        // here.
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle("消息");
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setHasFixedSize(true);
        // With null data the adapter starts empty, so the empty view set below shows until the
        // first page arrives.
        mAdapter = new MessageAdapter(null);
        mRecycle.setAdapter(mAdapter);
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无消息~");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own list, the same list that onReadSuccess
                // later updates by that position.
                MessageBean bean = mAdapter.getData().get(position);
                // Only a tap on ll_detail of an unread row ("0") calls the server; read rows and
                // other child views do nothing.
                if (view.getId() == R.id.ll_detail && "0".equals(bean.getIs_read())) {
                    // types "1" marks the one message given by id read ("2" would mark all).
                    mPresenter.msgRead("1", position, bean.getId());
                }
            }
        });
        // true is passed on first load and on refresh, false on load-more.
        mPresenter.msgList(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.msgList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.msgList(true);
            }
        });
    }

    @Override
    public void onSuccess(List<MessageBean> list) {
        // setNewData replaces the adapter's whole list with the one given.
        mAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // The field is null once the binding has been unbound, so a late answer after that does
        // nothing here.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // Only a last page sets the no-more-data flag; a page with more data leaves the flag
            // as it is.
            if (!hasMoreData) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onReadSuccess(String types, int position) {
        // The row is changed in memory and redrawn on its own; the list is not reloaded.
        mAdapter.getData().get(position).setIs_read("1");
        mAdapter.notifyItemChanged(position);
        // One unread fewer: Home re-reads the count on resume, Mine on event 6.
        String num = (String) SpUtils.getParam("msg_un_read_num", "0");
        // An empty stored count counts as 0, and the result never drops below 0: "3" becomes "2",
        // and "0" stays "0".
        int unread = TextUtils.isEmpty(num) ? 0 : Integer.valueOf(num);
        SpUtils.setParam("msg_un_read_num", String.valueOf(Math.max(unread - 1, 0)));
        RxBus.getDefault().post(new RefreshEvent<>(6, null));
    }
}
