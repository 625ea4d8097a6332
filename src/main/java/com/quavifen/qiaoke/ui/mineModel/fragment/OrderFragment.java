/*
 * Lists the orders of one type, chosen by the int given to newInstance, with pull-to-refresh and
 * load-more both calling the presenter's orderList(first, type). Tapping a row opens the order
 * detail screen with request code 101, and coming back reloads the first page. Row buttons cancel
 * an order after a confirm dialog, start payment, or confirm receipt of selected goods. Payment
 * runs in steps: tv_pay stores orderId and asks for pay ways, onPayWay shows a popup, the chosen
 * way goes to presenter.pay, and onPay hands off to WeChat, Alipay, wallet or zero pay. Each
 * completed action posts RefreshEvent(3, null) on RxBus and either removes the row or reloads the
 * list.
 */
package com.quavifen.qiaoke.ui.mineModel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseFragment;
import com.quavifen.qiaoke.bean.OrderBean;
import com.quavifen.qiaoke.bean.OrderDetailBean;
import com.quavifen.qiaoke.bean.OrderGoodsBean;
import com.quavifen.qiaoke.bean.PayBean;
import com.quavifen.qiaoke.bean.PayWay;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.homeModel.activity.PaySuccessActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.OrderDetailActivity;
import com.quavifen.qiaoke.ui.mineModel.adapter.OrderAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.OrderContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.OrderPresenter;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.pay.AliPayReq;
import com.quavifen.qiaoke.util.pay.PayAPI;
import com.quavifen.qiaoke.util.pay.WeChatPayReq;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.quavifen.qiaoke.widget.popup.OrderConfirmPopupView;
import com.quavifen.qiaoke.widget.popup.PayWayPopupView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderContract.View {


    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    OrderAdapter mAdapter;
    /**
     * The order category sent with every orderList call for this fragment.
     */
    private int type;

    /**
     * The type travels in the arguments Bundle under "type", where getBundleExtras reads it back.
     */
    public static Fragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public void onDetailSuccess(OrderDetailBean bean) {

    }

    @Override
    public void onDetailError() {

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Falls back to 0 when the "type" argument is absent.
        type = bundle.getInt("type", 0);
    }
    /**
     * The receipt popup and its data list are rebuilt on each tv_receiving click. orderConfirmData
     * is one list object that is cleared and refilled each time, and it is handed straight to the
     * popup.
     */
    OrderConfirmPopupView orderConfirmPopupView;
    List<OrderGoodsBean> orderConfirmData = new ArrayList<>();
    @Override
    protected void initView() {
       mPresenter.orderList(true, type);
        // onRefresh reloads from the first page with true, and onLoadMore fetches the next page
        // with false, both for the same type.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.orderList(false, type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.orderList(true, type);
            }
        });
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycle.setHasFixedSize(true);
        // A null list starts the adapter with no rows, so the bare empty view shows until
        // onSuccess supplies data.
        mAdapter = new OrderAdapter(null);
        mRecycle.setAdapter(mAdapter);
        View emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);
        /**
         * 列表点击监听
         */
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The order id goes to OrderDetailActivity under "order_id". Request code 101 must
                // match the check in onActivityResult.
                bundle.putString("order_id",mAdapter.getData().get(position).getOrder_id());
                startActivityForResult(OrderDetailActivity.class, bundle, 101);
            }
        });
        /**
         * 列表中按钮点击监听
         */
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is captured by the cancel dialog's callback, so
                // confirming uses the id of the order that was clicked.
                OrderBean bean = (OrderBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_cancel_pay:
                        final CommonDialog dialog = new CommonDialog(getContext());
                        dialog.content("确认取消该订单?");
                        dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                // The position is sent along so that onOrderCancel can remove the
                                // same row once the presenter reports success.
                                mPresenter.orderCancel(bean.getOrder_id(), position);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                        break;
                    case R.id.tv_pay:
                        // Kept in a field because onPayWay, onPay and the pay SDK callbacks run
                        // later and read it. A later tv_pay click replaces it.
                        orderId = bean.getOrder_id();
                        mPresenter.payWay(orderId, position);
                        break;
                    case R.id.tv_receiving:
                        // The popup is built on every click from the row's goods whose
                        // confirm_status is "0".
                        orderConfirmData.clear();
                        for (OrderGoodsBean entity : mAdapter.getData().get(position).getItem()) {
                            if(entity.getConfirm_status().equals("0")){
                                orderConfirmData.add(entity);
                            }
                        }
                        orderConfirmPopupView = new OrderConfirmPopupView(getContext(), orderConfirmData);
                        orderConfirmPopupView.setCallBack(new OrderConfirmPopupView.CallBack() {
                            @Override
                            public void onCallBack(String ids) {
                                // ids is the selection string from the popup, and the order id is
                                // read from the adapter at the clicked position when the callback
                                // runs.
                                mPresenter.orderConfirm(mAdapter.getData().get(position).getOrder_id(), ids);
                            }
                        });
                        // Clicking outside the popup doesn't close it; only its own controls do.
                        new XPopup.Builder(getContext())
                                .dismissOnTouchOutside(false)
                                .moveUpToKeyboard(true)
                                .asCustom(orderConfirmPopupView)
                                .show();
                        break;
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 101 triggers a reload. resultCode isn't checked, so returning from the detail
        // screen by any route reloads the first page.
        if (requestCode == 101) {
            mPresenter.orderList(true, type);
        }
    }

    @Override
    public void onSuccess(List<OrderBean> list) {
        // setNewData replaces the adapter's rows with this list, so the presenter's list is shown
        // as received.
        mAdapter.setNewData(list);
    }

    @Override
    public void closeRefresh(boolean success) {
        // Null after unbind, so a late callback does nothing.
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh(success);
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            // Once set, the no-more-data flag stops further load-more calls for this layout.
            if (!hasMoreData) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onOrderCancel(int position) {
        // Sends the same code-3 RefreshEvent as the payment and receipt paths, then drops the
        // cancelled row locally instead of reloading.
        RxBus.getDefault().post(new RefreshEvent<>(3,null));
        mAdapter.remove(position);
    }

    /**
     * orderId and payWayPopupView are shared between the tv_pay click, onPayWay and onPay.
     */
    String orderId;
    PayWayPopupView payWayPopupView;

    @Override
    public void onPayWay(PayWay data, int position) {
        // A null PayWay shows no popup, so the payment flow stops here without any message.
        if (data != null) {
            payWayPopupView = new PayWayPopupView(getContext(), data);
            payWayPopupView.setCallBack(new PayWayPopupView.CallBack() {
                @Override
                public void onCallBack(String payWay) {
                    // position is passed through presenter.pay so that onPay can remove the row
                    // that was clicked.
                    mPresenter.pay(orderId, payWay,position);

                }

                @Override
                public void onCancelPay() {

                }
            });
            // Back press and outside touches are both disabled, so the popup closes only through
            // its own controls; onCancelPay adds nothing here.
            new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .moveUpToKeyboard(true)
                    .asCustom(payWayPopupView)
                    .show();
        }

    }

    @Override
    public void onPay(PayBean bean, int position, String payWay) {
        // Depends on onPayWay having run first, because that is where payWayPopupView is created.
        // The popup is closed before handing off to a pay SDK.
        payWayPopupView.dismiss();
        // Dispatch is on the exact strings "weixin", "alipay", "wallet" and "zeropay"; any other
        // value only closes the popup.
        if (payWay.equals("weixin")) {
            showPayWeiXin(bean,position);
        } else if (payWay.equals("alipay")) {
            // Passes only the signed order-info string from the Alipay part of the response.
            showZhiFuBao(bean.getAlipay().getPayment(),position);
        } else if (payWay.equals("wallet")) {

            // Wallet payment is complete when the response flag is "1". That opens
            // PaySuccessActivity with orderId and removes the row; any other value does nothing
            // further.
            if (bean.getWallet().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                RxBus.getDefault().post(new RefreshEvent<>(3,null));
                startActivity(PaySuccessActivity.class, bundle);
                mAdapter.remove(position);
            }
        }else if (payWay.equals("zeropay")) {
            // Zero pay follows the same rule as wallet: "1" means paid, and any other value is
            // ignored without a message.
            if (bean.getZeropay().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                RxBus.getDefault().post(new RefreshEvent<>(3,null));
                startActivity(PaySuccessActivity.class, bundle);
                mAdapter.remove(position);
            }
        }
    }

    /**
     * orderInfo is the signed order-info string from getAlipay().getPayment(), not an amount.
     */
    public void showZhiFuBao(String orderInfo,int position) {
        // The request is bound to the host activity. Success posts the refresh event, opens
        // PaySuccessActivity with orderId and removes the row at position. Failure shows a toast,
        // and cancel is silent.
        AliPayReq aliPayReq =
                new AliPayReq.Builder()
                        .with(getActivity())
                        .setSignedAliPayOrderInfo(orderInfo)
                        .create()
                        .setOnAliPayListener(
                                new AliPayReq.OnAliPayListener() {
                                    @Override
                                    public void onPaySuccess(String resultInfo) {
                                        Bundle bundle = new Bundle();
                                        RxBus.getDefault().post(new RefreshEvent<>(3,null));
                                        bundle.putString("orderId", orderId);
                                        startActivity(PaySuccessActivity.class, bundle);
                                        mAdapter.remove(position);
                                    }

                                    @Override
                                    public void onPayFailure(String error) {
                                        ToastUtil.showShort("支付失败");
                                    }

                                    @Override
                                    public void onPayCancel(String resultInfo) {

                                    }
                                }
                        );
        // 支付
        PayAPI.getInstance().sendPayRequest(aliPayReq);
    }

    public void showPayWeiXin(PayBean bean,int position) {
        // Every field of the request is copied from bean.getWeixin(), so that part of the response
        // must be present when payWay is "weixin".
        WeChatPayReq weChatPayReq = new WeChatPayReq.Builder()
                .with(getActivity())
                .setAppId(bean.getWeixin().getAppid())
                .setPartnerId(bean.getWeixin().getPartnerid())
                .setPrepayId(bean.getWeixin().getPrepayid())
                .setNonceStr(bean.getWeixin().getNoncestr())
                .setTimeStamp(bean.getWeixin().getTimestamp())
                .setSign(bean.getWeixin().getSign())
                .setPackageValue(bean.getWeixin().getPackageStr())
                .create()
                .setOnWeChatPayListener(
                        new WeChatPayReq.OnWeChatPayListener() {
                            @Override
                            public void onPaySuccess(int code) {
                                // On success, the event, the success screen and the row removal
                                // run one second later on a new Handler, rather than at once as in
                                // the Alipay path.
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("orderId", orderId);
                                        RxBus.getDefault().post(new RefreshEvent<>(3,null));
                                        startActivity(PaySuccessActivity.class, bundle);
                                        mAdapter.remove(position);
                                    }
                                }, 1000);


                            }

                            @Override
                            public void onPayCancel(int code) {
                                // Cancel and failure only show a toast; the row stays so that
                                // payment can be tried again.
                                ToastUtil.showShort("支付取消");
                            }

                            @Override
                            public void onPayFailure(int code) {
                                ToastUtil.showShort("支付失败");
                            }
                        }

                );
        PayAPI.getInstance().sendPayRequest(weChatPayReq);
    }

    @Override
    public void onOrderConfirm() {
        // After goods are confirmed, the first page is reloaded instead of removing a row, so the
        // order's updated state comes from the server.
        RxBus.getDefault().post(new RefreshEvent<>(3,null));
        mPresenter.orderList(true, type);
    }
}
