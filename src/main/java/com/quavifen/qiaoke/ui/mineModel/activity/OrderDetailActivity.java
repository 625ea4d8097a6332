/*
 * Shows one order's details and lets the user cancel it, pay for it or confirm receipt of its
 * goods, depending on the order status. The order id from the launch extras is sent to the
 * presenter. Results come back through the OrderContract.View callbacks, which fill the views,
 * open payment or confirmation popups, or close the screen. The latest detail is kept in bean, and
 * the click handlers and the countdown timer read it. Payment runs in two steps: payWay opens a
 * method picker, then pay returns data for WeChat, Alipay, wallet or zero-amount settlement.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.OrderBean;
import com.quavifen.qiaoke.bean.OrderDetailBean;
import com.quavifen.qiaoke.bean.OrderGoodsBean;
import com.quavifen.qiaoke.bean.PayBean;
import com.quavifen.qiaoke.bean.PayWay;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.PaySuccessActivity;
import com.quavifen.qiaoke.ui.mineModel.adapter.OrderGoodsAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.OrderContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.OrderPresenter;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.util.pay.AliPayReq;
import com.quavifen.qiaoke.util.pay.PayAPI;
import com.quavifen.qiaoke.util.pay.WeChatPayReq;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.quavifen.qiaoke.widget.popup.OrderConfirmPopupView;
import com.quavifen.qiaoke.widget.popup.PayWayPopupView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_cost_freight)
    TextView tvCostFreight;
    @BindView(R.id.tv_coupon_sale)
    TextView tvCouponSale;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_log)
    TextView tvOrderLog;
    /**
     * Order id read from the launch extras; it is sent for the detail request and put in the
     * payment-success bundle.
     */
    String order_id;
    OrderGoodsAdapter mAdapter;
    @BindView(R.id.tv_cancel_pay)
    TextView tvCancelPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_receiving)
    TextView tvReceiving;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * Last detail passed to onDetailSuccess; the click handlers and timer read it, so they rely on
     * a detail having arrived first.
     */
    OrderDetailBean bean;
    PayWayPopupView payWayPopupView;
    /**
     * Goods still awaiting confirmation, collected once when the receipt popup is first built.
     */
    List<OrderGoodsBean> orderConfirmData = new ArrayList<>();
    /**
     * Built lazily on the first receipt click and reused afterwards, so its goods list is not
     * rebuilt on later clicks.
     */
    OrderConfirmPopupView orderConfirmPopupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the order id under the key "order_id"; if the key is absent, the id stays null.
        order_id = extras.getString("order_id");

    }

    @Override
    protected void bindView() {
        setTitle("我的订单");
        // The request is sent before the adapter exists; the result only arrives later through
        // onDetailSuccess, which fills the adapter.
        mPresenter.orderDetail(order_id);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setHasFixedSize(true);
        // The adapter starts with no data and gets goods in onDetailSuccess.
        mAdapter = new OrderGoodsAdapter(null);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only goods with a non-empty commodity id open the goods detail screen; for
                // others the tap does nothing.
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getCommodity_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("commodity_id", mAdapter.getData().get(position).getCommodity_id());
                    startActivity(GoodsDetailActivity.class, bundle);
                }

            }
        });
    }

    @Override
    public void closeRefresh(boolean success) {

    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {

    }

    @Override
    public void onSuccess(List<OrderBean> datas) {

    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDetailSuccess(OrderDetailBean bean) {
        // A null detail is ignored, so the views and the stored bean keep their earlier values.
        if (bean == null) return;
        this.bean = bean;
        tvTips.setText(bean.getStatus_tip());
        tvName.setText(bean.getConsignee());
        String phone = bean.getConsignee_phone();
        // Groups the phone number 3-4-4: inserting at 3 and then at 8 turns "abcdefghijk" into
        // "abc defg hijk". The second index counts the space already inserted.
        StringBuffer buffer = new StringBuffer(phone);
        buffer.insert(3, " ");
        buffer.insert(8, " ");
        tvPhone.setText(buffer.toString());
        tvAddress.setText(bean.getConsignee_address());
        tvServiceTime.setText("预计送达时间：" + bean.getService_time());
        // An empty or null goods list leaves the adapter's current data in place instead of
        // clearing it.
        if (!Utils.isNullOrEmpty(bean.getItem())) {
            mAdapter.setNewData(bean.getItem());
        }
        tvGoodsAmount.setText("¥" + bean.getGoods_amount());
        tvCostFreight.setText("¥" + bean.getCost_freight());
        // A positive coupon is shown as a deduction: "5.00" becomes "-¥5.00", while "0" stays
        // "¥0".
        if (Double.valueOf(bean.getCoupon_sale()) > 0) {
            tvCouponSale.setText("-¥" + bean.getCoupon_sale());
        } else {
            tvCouponSale.setText("¥" + bean.getCoupon_sale());
        }
        tvOrderAmount.setText(bean.getOrder_amount());

        StringBuilder logBuilder = new StringBuilder();
        // Each log entry gets its own trailing newline; with no entries the text is cleared.
        if (!Utils.isNullOrEmpty(bean.getOrder_log())) {
            for (String log : bean.getOrder_log()) {
                logBuilder.append(log + "\n");
            }
            tvOrderLog.setText(logBuilder.toString());
        } else {
            tvOrderLog.setText("");
        }
        // Status "0" shows the cancel and pay buttons and starts the payment countdown. Status "2"
        // shows only the receipt button. Statuses "1" and "3" hide the button bar. Any other value
        // leaves visibility unchanged.
        String status = bean.getOrder_status();
        switch (status) {
            case "0":
                llBtn.setVisibility(View.VISIBLE);
                tvCancelPay.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvReceiving.setVisibility(View.GONE);
                // payment_time is treated as seconds and turned into milliseconds: "900" gives
                // 900000 ms, a 15-minute countdown.
                showTime(Long.valueOf(bean.getPayment_time()) * 1000);
                break;
            case "1":
                llBtn.setVisibility(View.GONE);
                break;
            case "2":
                llBtn.setVisibility(View.VISIBLE);
                tvCancelPay.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvReceiving.setVisibility(View.VISIBLE);

                break;
            case "3":
                llBtn.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onDetailError() {
        // If the detail cannot be loaded, the screen closes.
        finish();
    }

    @Override
    public void onOrderCancel(int position) {
        // Posts RefreshEvent code 3 on RxBus so listeners can reload, then closes. The position
        // argument is not used here.
        RxBus.getDefault().post(new RefreshEvent<Integer>(3, null));
        finish();
    }

    @Override
    public void onPayWay(PayWay data, int position) {
        if (data != null) {
            // A new picker is built on each call and stored, because onPay dismisses it later.
            payWayPopupView = new PayWayPopupView(this, data);
            payWayPopupView.setCallBack(new PayWayPopupView.CallBack() {
                @Override
                public void onCallBack(String value) {
                    // The chosen value is passed as the payment type, together with the stored
                    // order's id and the given position.
                    mPresenter.pay(bean.getOrder_id(), value, position);
                }

                @Override
                public void onCancelPay() {
                    // Cancelling inside the picker closes the whole screen, not just the popup.
                    finish();
                }
            });

            // Touching outside and pressing back are both disabled, so the picker closes only
            // through its own callbacks or through onPay.
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .moveUpToKeyboard(true)
                    .asCustom(payWayPopupView)
                    .show();
        }
    }

    @Override
    public void onPay(PayBean data, int position, String type) {
        // Assumes onPayWay has already created the picker; the type string then picks the channel.
        payWayPopupView.dismiss();
        if (type.equals("weixin")) {
            showPayWeiXin(data);

        } else if (type.equals("alipay")) {
            // Alipay gets only the signed payment string from the alipay part of the response.
            showZhiFuBao(data.getAlipay().getPayment());
        } else if (type.equals("wallet")) {
            // Wallet and zero-amount payments need no client SDK. Only a flag of "1" posts the
            // refresh and opens the success screen; any other value leaves the user here with the
            // picker already dismissed.
            if (data.getWallet().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", order_id);
                RxBus.getDefault().post(new RefreshEvent<Integer>(3, null));
                startActivity(PaySuccessActivity.class, bundle);
                finish();
            }
        } else if (type.equals("zeropay")) {
            if (data.getZeropay().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", order_id);
                RxBus.getDefault().post(new RefreshEvent<Integer>(3, null));
                startActivity(PaySuccessActivity.class, bundle);
                finish();
            }
        }
    }

    // 支付宝
    public void showZhiFuBao(String orderInfo) {
        // Builds an Alipay request tied to this activity and hands it to PayAPI. Success follows
        // the same refresh-then-navigate path as the wallet branch.
        AliPayReq aliPayReq = new AliPayReq.Builder()
                .with(this)//activity or fragment
                .setSignedAliPayOrderInfo(orderInfo)
                .create()
                .setOnAliPayListener(new AliPayReq.OnAliPayListener() {
                    @Override
                    public void onPaySuccess(String resultInfo) {
                        Bundle bundle = new Bundle();
                        RxBus.getDefault().post(new RefreshEvent<Integer>(3, null));
                        bundle.putString("orderId", order_id);
                        startActivity(PaySuccessActivity.class, bundle);
                        finish();
                    }


                    @Override
                    public void onPayFailure(String payError) {
                        ToastUtil.showShort("支付失败");
                    }

                    // Cancelling Alipay is silent and keeps the screen open.
                    @Override
                    public void onPayCancel(String resultInfo) {

                    }
                });
        PayAPI.getInstance().sendPayRequest(aliPayReq);
    }

    /**
     * 调起微信支付
     */
    public void showPayWeiXin(PayBean bean) {
        // Every WeChat request field is copied from the weixin part of the pay response.
        final WeChatPayReq weChatPayReq = new WeChatPayReq.Builder()
                .with(this)
                .setAppId(bean.getWeixin().getAppid())
                .setPartnerId(bean.getWeixin().getPartnerid())
                .setPrepayId(bean.getWeixin().getPrepayid())
                .setNonceStr(bean.getWeixin().getNoncestr())
                .setTimeStamp(bean.getWeixin().getTimestamp())
                .setSign(bean.getWeixin().getSign())
                .setPackageValue(bean.getWeixin().getPackageStr())
                .create()
                .setOnWeChatPayListener(new WeChatPayReq.OnWeChatPayListener() {
                    @Override
                    public void onPaySuccess(int request) {
                        // On success, the refresh event and the move to the success screen wait
                        // 1000 ms on a Handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", order_id);
                                RxBus.getDefault().post(new RefreshEvent<Integer>(3, null));
                                startActivity(PaySuccessActivity.class, bundle);
                                finish();
                            }
                        }, 1000);


                    }

                    @Override
                    public void onPayCancel(int request) {
                        ToastUtil.showShort("支付取消");
                    }

                    @Override
                    public void onPayFailure(int request) {
                        ToastUtil.showShort("支付失败");
                    }
                });
        PayAPI.getInstance().sendPayRequest(weChatPayReq);
    }


    @Override
    public void onOrderConfirm() {
        RxBus.getDefault().post(new RefreshEvent<Integer>(3, null));
        finish();
    }
    /**
     * Handles the three bottom buttons. Each branch uses bean's order id, so the detail must have
     * loaded before these buttons can act.
     */
    @OnClick({R.id.tv_cancel_pay, R.id.tv_pay, R.id.tv_receiving})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_pay:
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.content("确认取消该订单?");
                commonDialog.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Cancellation is confirmed through a dialog; the position passed is
                        // always 0 from this screen.
                        mPresenter.orderCancel(bean.getOrder_id(), 0);
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
                break;
            case R.id.tv_pay:
                mPresenter.payWay(bean.getOrder_id(), 0);
                break;
            case R.id.tv_receiving:
                // The pending goods list is filled only when the popup is first created, using
                // items whose confirm_status is "0".
                if (orderConfirmPopupView == null) {
                    orderConfirmData.clear();
                    for (OrderGoodsBean orderGoodsBean : bean.getItem()
                    ) {
                        if (orderGoodsBean.getConfirm_status().equals("0")) {
                            orderConfirmData.add(orderGoodsBean);
                        }
                    }
                    orderConfirmPopupView = new OrderConfirmPopupView(this, orderConfirmData);
                }
                // The callback is set again on each click; it sends the selected item id for
                // confirmation.
                orderConfirmPopupView.setCallBack(new OrderConfirmPopupView.CallBack() {
                    @Override
                    public void onCallBack(String item_id) {
                        mPresenter.orderConfirm(bean.getOrder_id(), item_id);
                    }
                });

                // Unlike the payment picker, this popup can still be dismissed with back.
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .moveUpToKeyboard(true)
                        .asCustom(orderConfirmPopupView)
                        .show();
                break;

        }
    }

    /**
     * Kept in a field so onDestroy can stop the ticks after the screen is gone.
     */
    private CountDownTimer mCountDownTimer;//计时器
    String downTime = "";

    /**
     * A zero duration hides pay and closes at once; any other value counts down in 1-second ticks.
     */
    private void showTime(long millis) {

        if (millis == 0) {
            tvPay.setVisibility(View.GONE);
            finish();

        } else {
            /**
             * 第一个参数millisInFuture表示总计时时间；第二个countDownInterval表示隔多少毫秒调用一次onTick()；
             */
            mCountDownTimer = new CountDownTimer(millis, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into units. For 90061000 ms: day 1, hour 1, min 1,
                    // sec 1. Days are folded into hours, giving "25:01:01". Under an hour, 125000
                    // ms shows "02:05".
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long min = ((millisUntilFinished - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) / (1000 * 60);
                    long sec = (((millisUntilFinished - day * (1000 * 60 * 60 * 24)) - hour * (1000 * 60 * 60)) - min * (1000 * 60)) / 1000;
                    if ((day * 24 + hour) > 0) {
                        downTime = setTimeStr(day * 24 + hour) + ":" + setTimeStr(min) + ":" + setTimeStr(sec);
                    } else {
                        downTime = setTimeStr(min) + ":" + setTimeStr(sec);
                    }
                    tvTips.setText(bean.getStatus_tip() + " " + downTime);

                }

                @Override
                public void onFinish() {
                    // At expiry the tip shows "00:00", payment is hidden and the screen closes.
                    downTime = "00:00";
                    tvTips.setText(bean.getStatus_tip() + " " + downTime);
                    tvPay.setVisibility(View.GONE);
                    finish();

                }
            }.start();
        }
    }

    /**
     * Pads to two digits: 7 becomes "07", and 12 stays "12".
     */
    public String setTimeStr(long value) {
        String str = "";
        if (value < 10) {
            str = "0" + value;
        } else {
            str = value + "";
        }
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when the order never reached status "0" with a non-zero time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();

        }
    }

}
