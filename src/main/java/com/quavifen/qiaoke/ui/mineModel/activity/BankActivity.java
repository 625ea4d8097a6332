/*
 * Shows the user's bank cards in a paged, pull-to-refresh list, and a tap either returns the card
 * or opens it in AddBankActivity, depending on how the screen was started. Refresh calls the
 * presenter's bankList(true) and load-more calls bankList(false). The presenter answers through
 * onSuccess, closeRefresh and closeLoadMore. The list reloads through bankList(true) on every
 * onResume and after a delete. The loaded flag, set in onSuccess, and the pick mode, read from the
 * extras, together decide whether finish posts an empty pick.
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
import com.quavifen.qiaoke.bean.BankBean;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.mineModel.adapter.BankAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.BankContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.BankPresenter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 银行卡列表。Started with the extra "chooseBank" (WithdrawActivity) a tap picks the card and
 * sends it back by event 13; otherwise a tap opens the card for editing or deleting.
 */
public class BankActivity extends BaseActivity<BankPresenter> implements BankContract.View {
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    BankAdapter mAdapter;
    /**
     * Holds the "chooseBank" extra; pick mode is on only when it equals that exact text.
     */
    String chooseBank;
    /**
     * Set once a list has arrived, so a picker left before loading says nothing.
     */
    boolean loaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        chooseBank = extras.getString("chooseBank");
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    private boolean isChoose() {
        // The emptiness check comes first, so a missing (null) extra means browse mode instead of
        // failing on equals.
        return !TextUtils.isEmpty(chooseBank) && chooseBank.equals("chooseBank");
    }

    @Override
    protected void bindView() {
        setTitle("银行卡");
        setRightTextColor(R.color.color_333333);
        setBtnRight("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // In pick mode the new card makes WithdrawActivity reload through event 12.
                if (isChoose()) {
                    bundle.putString("addBank", "addBank");
                }
                startActivity(AddBankActivity.class, bundle);
            }
        });
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.setHasFixedSize(true);
        // Starts with no data; the first rows arrive through onSuccess after the load that
        // onResume starts.
        mAdapter = new BankAdapter(null);
        mRecycle.setAdapter(mAdapter);
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无银行卡~");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which the latest onSuccess
                // replaced.
                BankBean bankBean = mAdapter.getData().get(position);
                if (isChoose()) {
                    RxBus.getDefault().post(new RefreshEvent<>(13, bankBean));
                    // Closing here also runs the finish override, but the list cannot be empty
                    // when a row was just tapped, so no second event 13 with null follows.
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bankBean", bankBean);
                    startActivity(AddBankActivity.class, bundle);
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.bankList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.bankList(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AddBankActivity only finishes after adding, editing or deleting, so the list reloads here.
        mPresenter.bankList(true);
    }

    @Override
    public void finish() {
        // Leaving the picker with no card left tells WithdrawActivity to show "add a card".
        if (isChoose() && loaded && mAdapter.getData().isEmpty()) {
            RxBus.getDefault().post(new RefreshEvent<>(13, null));
        }
        super.finish();
    }

    @Override
    public void onSuccess(List<BankBean> list) {
        // Marks that a reply has come, so finish can treat an empty adapter as "no cards" rather
        // than "not loaded yet".
        loaded = true;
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
            // Once the presenter reports no more pages, the layout shows its no-more-data state
            // instead of asking for further pages.
            if (!hasMoreData) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onDelSuccess() {
        // A delete reloads from the first page, so the removed card disappears from the list.
        mPresenter.bankList(true);
    }

    @Override
    public void onEditSuccess(BankBean bankBean) {
    }
}
