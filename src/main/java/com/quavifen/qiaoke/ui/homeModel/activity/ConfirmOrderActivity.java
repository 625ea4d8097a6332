/*
 * Drives the order confirmation screen: it loads order details and delivery time options through
 * the presenter, lets the user choose an address, coupon and delivery time, then submits the order
 * and pays for it. Launch extras describe what is being bought and are passed unchanged to both
 * the confirm request and the submit request. Presenter results come back through the contract
 * callbacks, which fill the views and build the popups that the click handler later opens.
 * Submitting stores the returned order id, which switches the commit button from submitting to
 * paying. Each payment route ends on the payment success screen, a message, or a finished
 * activity.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.AddressBean;
import com.quavifen.qiaoke.bean.ConfirmOrder;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.bean.PayBean;
import com.quavifen.qiaoke.bean.PayWay;
import com.quavifen.qiaoke.bean.SendTime;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.homeModel.adapter.ConfirmOrderAdapter;
import com.quavifen.qiaoke.ui.homeModel.contract.ConfirmOrderContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.ConfirmOrderPresenter;
import com.quavifen.qiaoke.ui.mineModel.activity.AddAddressActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddressActivity;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.util.pay.AliPayReq;
import com.quavifen.qiaoke.util.pay.PayAPI;
import com.quavifen.qiaoke.util.pay.WeChatPayReq;
import com.quavifen.qiaoke.widget.popup.ConfirmOrderCouponPopupView;
import com.quavifen.qiaoke.widget.popup.PayWayPopupView;
import com.quavifen.qiaoke.widget.popup.SendTimePopupView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.List;

/**
 * Each presenter request made here answers through one of the contract callbacks below, all of
 * which run against views bound by ButterKnife.
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_buysum_total)
    TextView tvBuysumTotal;
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_empty)
    TextView tvAddressEmpty;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Starts with no data and receives the order's item list in onSuccess, but only when that list
     * is non-empty.
     */
    ConfirmOrderAdapter mAdapter;
    @BindView(R.id.tv_product_amount)
    TextView tvProductAmount;
    @BindView(R.id.tv_freight_amount)
    TextView tvFreightAmount;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_send_time)
    LinearLayout llSendTime;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_shop_status_text)
    TextView tvShopStatusText;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * These five values are read from the launch extras and are sent unchanged to confirmOrder,
     * both at start and on reload, and to submitOrder.
     */
    String payType;
    String commodity_id;
    String product_sku_id;
    int buysum;
    String cart_id;
    /**
     * Stays null until onSendTimeSuccess receives a non-empty list; until then a tap on the send
     * time row requests the list again.
     */
    SendTimePopupView sendTimePopupView;
    /**
     * "0" is the default chosen in bindView together with the default label; a send time popup
     * choice replaces it.
     */
    String service_time;
    /**
     * Built in onCouponSuccess, which only follows a couponList request, so the coupon row does
     * nothing until coupons have loaded.
     */
    ConfirmOrderCouponPopupView couponPopupView;
    /**
     * Null until onSuccess clears it to empty; set to a coupon code by the coupon popup.
     * Submission needs loaded order data, so it is never null when submitOrder runs.
     */
    String coupon_code;
    /**
     * Null until onSubmitOrder receives a non-empty id. After that, the commit button reopens
     * payment instead of submitting again.
     */
    String orderId;
    ConfirmOrder confirmOrder;
    PayWayPopupView payWayPopupView;
    /**
     * Filled from the order's own address in onSuccess or from an address event; submission is
     * refused while it is empty.
     */
    String addr_id;

    /**
     * Posting to a Handler defers the scroll until the current layout pass has finished, so the
     * heights read are the new ones.
     */
    public static void scrollToBottom(final View rootView, final View scroll) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 内层高度超过外层
                if (null != scroll && null != rootView) {
                    // The offset is the root's measured height minus the scroll view's height,
                    // clamped to 0; for example, 2000 and 1200 scroll to 800, while 1000 and 1200
                    // scroll to 0.
                    int off = (rootView.getMeasuredHeight() - scroll.getHeight());
                    if (off < 0) {
                        off = 0;
                    }
                    scroll.scrollTo(0, off);
                }
            }
        });
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        payType = extras.getString("payType");
        // A missing "buysum" becomes 0; the string extras are null when absent and are passed on
        // as they are.
        buysum = extras.getInt("buysum", 0);
        commodity_id = extras.getString("commodity_id");
        product_sku_id = extras.getString("product_sku_id");
        cart_id = extras.getString("cart_id");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void bindView() {
        setTitle("确认订单");
        // Pairs the default service_time with the default label, so an order submitted without
        // opening the popup uses "0".
        service_time = "0";
        tvSendTime.setText("尽快送达");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setHasFixedSize(true);
        // Keeps the nested list from taking focus, so focus does not move onto it inside the
        // scroll view.
        mRecycler.setFocusable(false);
        mRecycler.setFocusableInTouchMode(false);
        mAdapter = new ConfirmOrderAdapter(null);
        mRecycler.setAdapter(mAdapter);
        // The two requests are independent; either result may arrive first and fills only its own
        // part of the screen.
        mPresenter.send_time();
        mPresenter.confirmOrder(payType, commodity_id, cart_id, buysum, product_sku_id);
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 0代表初始化的位置，bottom当为0时。rootview.getMeasuredHeight()不一定为0，所以需排除这种情况
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > 100)) {
                    // Only a shrink of more than 100 pixels triggers the scroll; for example,
                    // oldBottom 1800 and bottom 1000 scroll, while 1800 and 1750 do not.
                    scrollToBottom(getWindow().getDecorView(), v);
                }
            }
        });
    }

    @Override
    protected void createPresenter() {
        // Attaches this activity as the presenter's view, so the presenter's results reach the
        // callbacks below.
        mPresenter.setView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RefreshEvent ev) {
        super.eventBus(ev);
        // Code 8 carries an AddressBean or null; null shows the empty address prompt in place of
        // the address row.
        if (ev.what == 8) {
            AddressBean addressBean = (AddressBean) ev.getData();
            if (addressBean == null) {
                llAddress.setVisibility(View.GONE);
                tvAddressEmpty.setVisibility(View.VISIBLE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
                tvAddressEmpty.setVisibility(View.GONE);
                addr_id = addressBean.getAddr_id();
                tvName.setText(addressBean.getNames());
                String mobile = addressBean.getMobile();
                // Two inserts split an 11-digit mobile into groups of 3, 4 and 4, e.g. 13812345678
                // becomes "138 1234 5678". The second index counts the space already inserted, so
                // the number needs at least 7 characters.
                StringBuffer stringBuffer = new StringBuffer(mobile);
                stringBuffer.insert(3, " ");
                stringBuffer.insert(8, " ");
                tvPhone.setText(stringBuffer.toString());
                tvAddress.setText(addressBean.getLocation());
            }
        } else if (ev.what == 9) {
            // Code 9 reloads the order with the original extras; onSuccess then resets the coupon
            // and the totals.
            mPresenter.confirmOrder(payType, commodity_id, cart_id, buysum, product_sku_id);
        }
    }

    @OnClick({R.id.ll_address, R.id.tv_address_empty, R.id.ll_coupon, R.id.ll_send_time, R.id.tv_commit_order})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_address:
                // The flag tells AddressActivity that it is being used to choose an address, while
                // the next branch opens the add address screen.
                bundle.putString("chooseAddress", "chooseAddress");
                startActivity(AddressActivity.class, bundle);
                break;
            case R.id.tv_address_empty:
                bundle.putString("addAddress", "addAddress");
                startActivity(AddAddressActivity.class, bundle);
                break;
            case R.id.ll_coupon:
                // Null until coupons have loaded, so the row ignores taps before then.
                if (couponPopupView != null) {
                    couponPopupView.setCallBack(new ConfirmOrderCouponPopupView.CallBack() {
                        @Override
                        public void onCallBack(String code, String price) {
                            tvCouponPrice.setText("-¥ " + price);
                            tvCouponPrice.setVisibility(View.VISIBLE);
                            tvCouponNum.setVisibility(View.GONE);
                            coupon_code = code;
                            // The total is the order's pay amount minus the coupon price,
                            // formatted by money; for example, "50.00" and "10" give 40.0, shown
                            // as "40.0".
                            tvPayAmount.setText(money(sub(Double.valueOf(confirmOrder.getPay_amount()), Double.valueOf(price))));
                        }

                        @Override
                        public void onCallBackNo() {
                            tvCouponPrice.setVisibility(View.GONE);
                            tvCouponNum.setVisibility(View.VISIBLE);
                            coupon_code = "";
                            // Clearing the coupon restores the server's pay amount text as it is,
                            // without formatting.
                            tvPayAmount.setText(confirmOrder.getPay_amount());
                        }

                        @Override
                        public void loadMore() {
                            // Passing false here, unlike the true passed from onSuccess, fetches
                            // more coupons into the open popup; closeLoadMore then ends the
                            // loading state.
                            mPresenter.couponList(false, confirmOrder.getProduct_amount());
                        }
                    });
                    new XPopup.Builder(mContext).dismissOnTouchOutside(true).moveUpToKeyboard(true)
                            .asCustom(couponPopupView)
                            .show();
                }
                break;
            case R.id.ll_send_time:
                if (sendTimePopupView != null) {
                    sendTimePopupView.setCallBack(new SendTimePopupView.CallBack() {
                        @Override
                        public void onCallBack(String service_time, String name) {
                            ConfirmOrderActivity.this.service_time = service_time;
                            tvSendTime.setText(name);
                        }
                    });
                    new XPopup.Builder(mContext).dismissOnTouchOutside(true).moveUpToKeyboard(true)
                            .asCustom(sendTimePopupView)
                            .show();
                } else {
                    // Without a popup, the tap only re-requests send times; the user must tap
                    // again once a non-empty list has arrived.
                    mPresenter.send_time();
                }
                break;
            case R.id.tv_commit_order:
                // Nothing to submit until the order data has loaded. An order already submitted
                // is paid again instead of being submitted twice.
                if (confirmOrder == null) {
                    return;
                }
                if (!TextUtils.isEmpty(orderId)) {
                    mPresenter.payWay(orderId);
                    return;
                }
                // Only shop status "1" submits; any other status shows the server's status text as
                // a message, even though onSuccess disables the button only for "0".
                if (confirmOrder.getShop_status().equals("1")) {
                    if (TextUtils.isEmpty(addr_id)) {
                        ToastUtil.showShort("请添加收货地址");
                        return;
                    }
                    // coupon_code is empty when no coupon is chosen, and the remark is sent
                    // exactly as typed, possibly empty.
                    mPresenter.submitOrder(payType, addr_id, commodity_id, cart_id, buysum, product_sku_id, service_time, coupon_code, etRemark.getText().toString());
                } else {
                    ToastUtil.showShort(confirmOrder.getShop_status_text());
                }
                break;
        }
    }

    /**
     * Subtracts through BigDecimal and converts back to double; callers pass amounts parsed with
     * Double.valueOf, which throws on text that is not a number.
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }

    public static String money(double amount) {
        // Rounds half up to two places, but converting back to double drops trailing zeros: 25.0
        // prints as "25.0" and 12.345 as "12.35".
        return String.valueOf(new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    @Override
    public void onSuccess(ConfirmOrder info) {
        if (info != null) {
            // Stored before the views are filled; the coupon callbacks and the commit button read
            // their amounts and status from this object.
            confirmOrder = info;
            if (info.getAddress_info() == null) {
                llAddress.setVisibility(View.GONE);
                tvAddressEmpty.setVisibility(View.VISIBLE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
                tvAddressEmpty.setVisibility(View.GONE);
                addr_id = info.getAddress_info().getAddr_id();
                tvName.setText(info.getAddress_info().getNames());
                String mobile = info.getAddress_info().getMobile();
                // Uses the same phone spacing as the address event, with the same minimum length.
                StringBuffer stringBuffer = new StringBuffer(mobile);
                stringBuffer.insert(3, " ");
                stringBuffer.insert(8, " ");
                tvPhone.setText(stringBuffer.toString());
                tvAddress.setText(info.getAddress_info().getLocation());
            }
            // An empty or null item list leaves the adapter's previous items on screen.
            if (!Utils.isNullOrEmpty(info.getInfo_list())) {
                mAdapter.setNewData(info.getInfo_list());
            }
            tvBuysumTotal.setText("共" + info.getBuysum_total() + "件，小计");
            tvProductAmount.setText(info.getProduct_amount());
            tvFreightAmount.setText("¥ " + info.getFreight_amount());
            // Coupon status "0" shows the usable coupon text unhighlighted and fetches no coupons,
            // so the coupon row stays inert; any other status highlights it and loads the first
            // page of coupons.
            if (info.getCoupon_status().equals("0")) {
                tvCouponNum.setBackgroundResource(R.color.white);
                tvCouponNum.setText(info.getCoupon_usable());
                tvCouponNum.setTextColor(getResources().getColor(R.color.color_666666));
            } else {
                tvCouponNum.setText(info.getCoupon_usable());
                tvCouponNum.setBackgroundResource(R.drawable.shape_yellow_btn_radius_25);
                tvCouponNum.setTextColor(getResources().getColor(R.color.white));
                mPresenter.couponList(true, info.getProduct_amount());
            }
            // Reloaded order data drops the chosen coupon, so the shown total and the submitted
            // order agree.
            coupon_code = "";
            tvCouponPrice.setVisibility(View.GONE);
            tvCouponNum.setVisibility(View.VISIBLE);
            tvPayAmount.setText(info.getPay_amount());
            // Status "0" disables the commit button and shows the reason above it; any other value
            // re-enables it, which matters when a reload changes the status.
            if (info.getShop_status().equals("0")) {
                tvCommitOrder.setEnabled(false);
                tvShopStatusText.setText(info.getShop_status_text());
                tvShopStatusText.setVisibility(View.VISIBLE);
            } else {
                tvCommitOrder.setEnabled(true);
                tvShopStatusText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onSendTimeSuccess(List<SendTime> items) {
        if (!Utils.isNullOrEmpty(items)) {
            // An empty or null list leaves any earlier popup in place.
            sendTimePopupView = new SendTimePopupView(this, items);
        }
    }

    @Override
    public void onCouponSuccess(List<CouponBean> items) {
        // Each result replaces the popup, so a reload discards coupons shown earlier.
        couponPopupView = new ConfirmOrderCouponPopupView(ConfirmOrderActivity.this, items);

    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        // Ignored when no coupon popup exists yet.
        if (couponPopupView != null) {
            couponPopupView.closeLoadMore(hasMoreData);
        }
    }

    @Override
    public void onSubmitOrder(String orderId) {
        // An empty id is ignored, so no payment starts and the next tap submits again.
        if (!TextUtils.isEmpty(orderId)) {
            this.orderId = orderId;
            mPresenter.payWay(orderId);
        }
    }

    @Override
    public void closeRefresh(boolean success) {

    }

    @Override
    public void onPayWay(PayWay payWay) {
        if (payWay != null) {
            // Built fresh for each payWay result; onPay dismisses this instance.
            payWayPopupView = new PayWayPopupView(this, payWay);
            payWayPopupView.setCallBack(new PayWayPopupView.CallBack() {
                @Override
                public void onCallBack(String payCode) {
                    mPresenter.pay(orderId, payCode);
                }

                @Override
                public void onCancelPay() {
                    // Cancelling payment closes the screen and leaves the order unpaid.
                    finish();
                }
            });
            // Outside taps and the back key cannot close this popup, so it ends only through a
            // payment choice or cancel.
            new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false) //禁用返回键
                    .moveUpToKeyboard(true)
                    .asCustom(payWayPopupView)
                    .show();
        }
    }

    @Override
    public void onPay(PayBean payBean, String payCode) {
        // Dismissed before branching; an unsuccessful wallet or zeropay result shows a message.
        payWayPopupView.dismiss();
        // Dispatches on the payment code chosen in the popup; a code matching no branch only
        // dismisses the popup.
        if (payCode.equals("weixin")) {
            showPayWeiXin(payBean);
        } else if (payCode.equals("alipay")) {
            showZhiFuBao(payBean.getAlipay().getPayment());
        } else if (payCode.equals("wallet")) {
            // For wallet and zeropay, the result arrives in this response; "1" posts refresh event
            // 3, opens the success screen with the order id and closes this one.
            if (payBean.getWallet().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                RxBus.getDefault().post(new RefreshEvent<>(3, null));
                startActivity(PaySuccessActivity.class, bundle);
                finish();
            } else {
                ToastUtil.showShort("支付失败");
            }
        } else if (payCode.equals("zeropay")) {
            if (payBean.getZeropay().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                RxBus.getDefault().post(new RefreshEvent<>(3, null));
                startActivity(PaySuccessActivity.class, bundle);
                finish();
            } else {
                ToastUtil.showShort("支付失败");
            }
        }
    }

    /**
     * Takes the signed Alipay order string from the pay response and sends it through PayAPI; the
     * listener below reports the outcome.
     */
    public void showZhiFuBao(String aliPayOrderInfo) {
        AliPayReq aliPayReq = new AliPayReq.Builder()
                .with(this)
                .setSignedAliPayOrderInfo(aliPayOrderInfo)
                .create();
        aliPayReq.setOnAliPayListener(new AliPayReq.OnAliPayListener() {
            @Override
            public void onPaySuccess(String resultCode) {
                // Success follows the same route as the wallet branch: refresh event 3, the
                // success screen with orderId, then finish.
                Bundle bundle = new Bundle();
                RxBus.getDefault().post(new RefreshEvent<>(3, null));
                bundle.putString("orderId", orderId);
                startActivity(PaySuccessActivity.class, bundle);
                finish();
            }

            @Override
            public void onPayFailure(String resultCode) {
                // Failure leaves this screen open; another commit tap goes to payWay again because
                // orderId is set.
                ToastUtil.showShort("支付失败");
            }

            // A cancelled Alipay payment leaves the order unpaid and this screen open.
            @Override
            public void onPayCancel(String resultCode) {
                ToastUtil.showShort("支付取消");
            }
        });
        // The request is built and its listener attached before sending, so no result is missed.
        PayAPI.getInstance().sendPayRequest(aliPayReq);
    }

    public void showPayWeiXin(PayBean payBean) {
        // Every field is copied from the weixin part of the pay response, which the server returns
        // for the "weixin" code.
        WeChatPayReq weChatPayReq = new WeChatPayReq.Builder()
                .with(this) //activity实例
                .setAppId(payBean.getWeixin().getAppid())
                .setPartnerId(payBean.getWeixin().getPartnerid())
                .setPrepayId(payBean.getWeixin().getPrepayid())
                .setNonceStr(payBean.getWeixin().getNoncestr())
                .setTimeStamp(payBean.getWeixin().getTimestamp())
                .setSign(payBean.getWeixin().getSign())
                .setPackageValue(payBean.getWeixin().getPackageStr())
                .create();
        weChatPayReq.setOnWeChatPayListener(new WeChatPayReq.OnWeChatPayListener() {
            @Override
            public void onPaySuccess(int errCode) {
                // Success waits 1000 ms on a Handler for the calling thread before posting refresh
                // event 3, opening the success screen and finishing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        RxBus.getDefault().post(new RefreshEvent<>(3, null));
                        startActivity(PaySuccessActivity.class, bundle);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onPayCancel(int errCode) {
                // Cancel and failure show a message and keep the screen open, so payment can be
                // retried through payWay.
                ToastUtil.showShort("支付取消");
            }

            @Override
            public void onPayFailure(int errCode) {
                ToastUtil.showShort("支付失败");
            }
        });
        PayAPI.getInstance().sendPayRequest(weChatPayReq);
    }
}
