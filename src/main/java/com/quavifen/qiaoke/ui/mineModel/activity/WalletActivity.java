/*
 * Shows the user's wallet balance and a paged list of income and expense entries. The balance
 * comes from the cached user info and decides whether withdrawal is enabled. The list loads
 * through the presenter: pull-to-refresh asks for the first page and load-more for the next, and
 * the presenter reports back through onSuccess, closeRefresh and closeLoadMore. The title button
 * and the withdraw button open the bank card and withdrawal screens.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.WalletBean;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.mineModel.adapter.WalletAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.WalletContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.WalletPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @Description 钱包
 */
public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.View {

    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    Handler mHandler = new Handler();
    WalletAdapter mAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void bindView() {
        setTitle("钱包");
        //添加右边文字
        setRightTextColor(R.color.color_333333);
        // The right-hand title button opens the bank card management screen.
        setBtnRight("银行卡管理", view -> startActivity(BankActivity.class));

        tvWalletBalance.setText(UserComm.userInfo.getWallet_balance());
        // Withdrawal is enabled only when the stored balance string parses to a value above zero,
        // so "0.00" disables it.
        if (Double.valueOf(UserComm.userInfo.getWallet_balance()) > 0.0) {
            tvWithdraw.setEnabled(true);
        } else {
            tvWithdraw.setEnabled(false);
        }
        //设置线性管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setHasFixedSize(true);
        // Starts empty; entries arrive through onSuccess.
        mAdapter = new WalletAdapter(null);
        mRecycler.setAdapter(mAdapter);

        // The adapter shows this view when the list has no entries, with a wallet icon and a "no
        // records yet" message.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_wallet_empty));
        tv_empty.setText("暂无收支明细~");
        mAdapter.setEmptyView(emptyView);
        // The first load passes true, the same flag pull-to-refresh uses, so the initial fetch
        // counts as a refresh.
        mPresenter.walletList(true);
        //添加下拉刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // false asks the presenter for the next page.
                mPresenter.walletList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.walletList(true);
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_withdraw)
    public void onViewClicked() {
        startActivity(WithdrawActivity.class);
    }

    @Override
    public void onSuccess(List<WalletBean> list) {
        // Replaces the adapter's data with the delivered list, both on refresh and for later
        // pages.
        mAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // The null check skips the call once unbind has cleared the field.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
            // Clearing the no-more-data state after a refresh lets load-more work again.
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // When the presenter reports no further pages, the footer switches to its no-more-data
            // state and stops triggering load-more.
            if (!hasMoreData) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
