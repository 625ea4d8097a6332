/*
 * Shows one status tab of orders as a pull-to-refresh, load-more list, with the tab index taken
 * from the fragment arguments and passed to every presenter request. The presenter answers through
 * onSuccess, closeRefresh, closeLoadMore and onSingleSubmitSuccess. Tapping a row opens the detail
 * screen, and the list reloads from the first page when that screen returns result code 123.
 * Tapping a row's button acts on the order's status: "0" opens an item-selection popup that
 * submits the order, and "1" asks for confirmation before sending the ship request.
 */
package com.quavifen.qiaoke.ui.mineModel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseFragment;
import com.quavifen.qiaoke.bean.SingleDetail;
import com.quavifen.qiaoke.bean.SingleInfo;
import com.quavifen.qiaoke.ui.mineModel.activity.SingleDetailActivity;
import com.quavifen.qiaoke.ui.mineModel.adapter.SingleAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.SingleContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.SinglePresenter;
import com.quavifen.qiaoke.util.LogUtils;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.quavifen.qiaoke.widget.popup.SinglePopupView;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SingleFragment extends BaseFragment<SinglePresenter> implements SingleContract.View {

    /**
     * Tab index read in getBundleExtras. It is sent with every singleList call and picks the
     * empty-view text for values 0 to 3.
     */
    private int type;
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    SingleAdapter mAdapter;
    String orderId;
    /**
     * Holds the latest status "0" popup so that onSingleSubmitSuccess can dismiss it. Each button
     * tap replaces it.
     */
    SinglePopupView singlePopupView;

    /**
     * Stores the tab under key "type". getBundleExtras reads the same key with default 0, so a
     * fragment built without it behaves as tab 0.
     */
    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        SingleFragment fragment = new SingleFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void createPresenter() {
        // Registers this fragment as the presenter's view, which is where its callbacks land.
        mPresenter.setView(this);
    }

    @Override
    protected void getBundleExtras(Bundle data) {
        type = data.getInt("type", 0);
    }

    @Override
    protected void initView() {
        // The first load passes refresh=true, so the presenter starts from its first-page cursor.
        mPresenter.singleList(true, type);
        // Load-more passes false so the presenter continues from its stored cursor.
        // Pull-to-refresh passes true to reset it.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.singleList(false, type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.singleList(true, type);
            }
        });
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycle.setHasFixedSize(true);
        // The adapter starts with no data. onSuccess later replaces its contents, and the empty
        // view shows while the list is empty.
        mAdapter = new SingleAdapter(null);
        mRecycle.setAdapter(mAdapter);
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        // Any type outside 0 to 3 keeps the layout's own empty text.
        switch (this.type) {
            case 0:
                tvEmpty.setText("暂无待抢订单～");
                break;
            case 1:
                tvEmpty.setText("暂无待发货订单～");
                break;
            case 2:
                tvEmpty.setText("暂无待收货订单～");
                break;
            case 3:
                tvEmpty.setText("暂无已完成订单～");
                break;
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", mAdapter.getData().get(position).getOrder_id());
                // Request code 101 is the one checked in onActivityResult.
                startActivityForResult(SingleDetailActivity.class, bundle, 101);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_btn:
                        // Only statuses "0" and "1" react to the button. Any other status does
                        // nothing.
                        switch (mAdapter.getData().get(position).getOrder_status()) {
                            case "0":
                                // The popup is built from this order's items. Its callback returns
                                // the chosen item ids and a delivery value, which are submitted
                                // with the order id.
                                singlePopupView = new SinglePopupView(getContext(), mAdapter.getData().get(position).getItem());
                                singlePopupView.setCallBack(new SinglePopupView.CallBack() {
                                    @Override
                                    public void onCallBack(String itemIds, String delivery) {
                                        LogUtils.logd("商品id：" + itemIds + ":::" + delivery);
                                        mPresenter.singleSubmit(itemIds, mAdapter.getData().get(position).getOrder_id(), delivery);
                                    }
                                });
                                // Touching outside does not close the popup. It is dismissed in
                                // onSingleSubmitSuccess once the submit succeeds.
                                new XPopup.Builder(getContext())
                                        .dismissOnTouchOutside(false)
                                        .moveUpToKeyboard(true)
                                        .asCustom(singlePopupView)
                                        .show();
                                break;
                            case "1":
                                CommonDialog dialog = new CommonDialog(getContext());
                                dialog.content("是否确认发货？");
                                // Both buttons close the dialog, but only confirm sends the ship
                                // request for the tapped order.
                                dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                                    @Override
                                    public void onCancel() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        mPresenter.single_delivery(mAdapter.getData().get(position).getOrder_id());
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request or result codes leave the list as it is.
        if (requestCode == 101 && resultCode == 123) {
            mPresenter.singleList(true, type);
        }
    }

    @Override
    public void onSuccess(List<SingleInfo> list) {
        // setNewData replaces the whole adapter list rather than appending to it.
        mAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // The layout field is null after the binding's unbind, so late presenter callbacks are
        // ignored.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(success);
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // No-more-data is only ever turned on here. It is not switched back off in this class.
            if (!hasMoreData) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onSingleSubmitSuccess() {
        // Closes the popup first, then reloads from the first page so the submitted order shows
        // its new state.
        if (singlePopupView != null) {
            singlePopupView.dismiss();
        }
        mPresenter.singleList(true, type);
    }

    /**
     * These detail callbacks belong to the shared view contract and do nothing on this screen.
     */
    @Override
    public void onDetailSuccess(SingleDetail singleDetail) {

    }

    @Override
    public void onDetailError() {

    }
}
