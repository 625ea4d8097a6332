/*
 * Bottom sheet that lets the user pick one payment method for an order and shows a countdown until
 * payment expires. The constructor stores a PayWay bean. onCreate binds the views, shows or hides
 * each method row from the bean's flags and starts the timer through showTime. Row and checkbox
 * taps go through onClick to showCheckBox, which keeps at most one box checked. The pay button
 * asks payType for a key and hands it to the CallBack set with setCallBack, while the close row
 * reports onCancelPay. The timer is the shared state that dismiss cancels.
 */
package com.quavifen.qiaoke.widget.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.bean.PayWay;
import com.quavifen.qiaoke.util.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class PayWayPopupView  extends BottomPopupView implements View.OnClickListener {

    Context context;
    LinearLayout ll_close;
    TextView tv_order_amount;
    TextView tv_payment_countdown;
    /**
     * Created by showTime only when the countdown is non-zero, so it can stay null; dismiss checks
     * for that.
     */
    private CountDownTimer mCountDownTimer;
    LinearLayout ll_wallet;
    TextView tv_wallet_balance;
    TextView tv_wallet_balance_no;
    CheckBox cb_wallet;
    LinearLayout ll_alipay;
    CheckBox cb_alipay;
    LinearLayout ll_wechat;
    CheckBox cb_wechat;
    TextView tv_pay;
    PayWay bean;

    /**
     * Holds the last formatted remaining time and is rewritten on each tick.
     */
    String downTime="";

    CallBack callBack;

    /**
     * The bean is read in onCreate and payType, so it must be non-null before the popup is shown.
     */
    public PayWayPopupView(Context context,PayWay bean) {
        super(context);
        this.context=context;
        this.bean=bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_close = findViewById(R.id.ll_close);
        tv_order_amount = findViewById(R.id.tv_order_amount);
        tv_payment_countdown = findViewById(R.id.tv_payment_countdown);
        ll_wallet = findViewById(R.id.ll_wallet);
        tv_wallet_balance = findViewById(R.id.tv_wallet_balance);
        tv_wallet_balance_no = findViewById(R.id.tv_wallet_balance_no);
        cb_wallet = findViewById(R.id.cb_wallet);
        ll_alipay = findViewById(R.id.ll_alipay);
        cb_alipay = findViewById(R.id.cb_alipay);
        ll_wechat = findViewById(R.id.ll_wechat);
        cb_wechat = findViewById(R.id.cb_wechat);
        tv_pay = findViewById(R.id.tv_pay);
        // Each row and its checkbox both route to onClick, so tapping anywhere on a row selects
        // that method.
        ll_wallet.setOnClickListener(this::onClick);
        cb_wallet.setOnClickListener(this::onClick);
        ll_alipay.setOnClickListener(this::onClick);
        cb_alipay.setOnClickListener(this::onClick);
        ll_wechat.setOnClickListener(this::onClick);
        cb_wechat.setOnClickListener(this::onClick);
        tv_pay.setOnClickListener(this::onClick);
        // Dismisses first, which also stops the timer, and then tells the caller the payment was
        // abandoned.
        ll_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(callBack!=null){
                    callBack.onCancelPay();
                }
            }
        });
        tv_order_amount.setText(bean.getOrder_amount());
        // The bean holds the countdown in seconds, and multiplying by 1000 gives the milliseconds
        // CountDownTimer expects: "90" becomes 90000. A non-numeric value makes Long.valueOf throw
        // here.
        showTime(Long.valueOf(bean.getPayment_countdown())*1000);
        // Each method flag hides its row only when it equals "0"; any other value shows the row.
        if(bean.getOpen_wallet().equals("0")){
            ll_wallet.setVisibility(GONE);
        }else{
            ll_wallet.setVisibility(VISIBLE);
            tv_wallet_balance.setText("钱包余额（余额："+bean.getWallet_balance()+"元）");
        }
        if(bean.getOpen_alipay().equals("0")){
            ll_alipay.setVisibility(GONE);
        }else{
            ll_alipay.setVisibility(VISIBLE);
        }
        if(bean.getOpen_weixin().equals("0")){
            ll_wechat.setVisibility(GONE);
        }else{
            ll_wechat.setVisibility(VISIBLE);
        }
        // Status "0" greys the wallet row out, blocks taps on the row and the box, and shows
        // tv_wallet_balance_no in place of the box. Status "1" restores all of that. Any other
        // value leaves the layout's defaults.
        if(bean.getWallet_status().equals("0")){
            ll_wallet.setEnabled(false);
            ll_wallet.setFocusable(false);
            cb_wallet.setEnabled(false);
            cb_wallet.setFocusable(false);
            tv_wallet_balance_no.setVisibility(View.VISIBLE);
            cb_wallet.setVisibility(View.GONE);
            tv_wallet_balance.setTextColor(context.getResources().getColor(R.color.color_888888));
        }else if(bean.getWallet_status().equals("1")){
            ll_wallet.setEnabled(true);
            ll_wallet.setFocusable(true);
            cb_wallet.setEnabled(true);
            cb_wallet.setFocusable(true);
            tv_wallet_balance_no.setVisibility(View.GONE);
            cb_wallet.setVisibility(View.VISIBLE);
            tv_wallet_balance.setTextColor(context.getResources().getColor(R.color.color_333333));
        }



    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 80% of the window height, e.g. 1600 px for a 2000 px window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_pay_way;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_wallet:
            case R.id.cb_wallet:
                showCheckBox(cb_wallet);
                break;
            case R.id.ll_alipay:
            case R.id.cb_alipay:
                showCheckBox(cb_alipay);
                break;
            case R.id.ll_wechat:
            case R.id.cb_wechat:
                showCheckBox(cb_wechat);
                break;
            case R.id.tv_pay:
                // Nothing happens without a callback. With one, an empty payType result shows a
                // prompt to choose a method instead of paying.
                if(callBack!=null){
                    if(TextUtils.isEmpty(payType())){
                        ToastUtil.showShort("请选择支付方式");
                    }else{
                        callBack.onCallBack(payType());
                    }
                }
                break;
        }
    }
    /**
     * Clears all three boxes before checking the given one, which gives radio-button behaviour
     * across the methods.
     */
    private void showCheckBox(CheckBox checkbox){
        cb_wallet.setChecked(false);
        cb_alipay.setChecked(false);
        cb_wechat.setChecked(false);
        checkbox.setChecked(true);
    }

    /**
     * Checks the boxes in the fixed order wallet, alipay, weixin and returns the key of the first
     * one checked. With none checked, an order amount of exactly "0" yields "zeropay". Any other
     * text, even "0.00", yields "", which onClick treats as no selection.
     */
    private String payType(){
        if(cb_wallet.isChecked()){
            return "wallet";
        }
        if(cb_alipay.isChecked()){
            return "alipay";
        }
        if(cb_wechat.isChecked()){
            return "weixin";
        }
        if(bean.getOrder_amount().equals("0")){
            return "zeropay";
        }else{
            return "";
        }

    }

    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    /**
     * Zero means the time is already up. The popup goes straight to the expired state and no timer
     * is created.
     */
    private void showTime(long time) {
        if (time == 0) {
            tv_payment_countdown.setText("支付时间已结束");
            tv_pay.setText("支付超时，已不能支付");
            tv_pay.setEnabled(false);
            return;
        }

        // Ticks once a second, and each tick rebuilds the label from the remaining milliseconds.
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remainder into days, hours, minutes and seconds, then folds the days
                // back into hours. For example, 3725000 ms gives 1 h 2 min 5 s and shows
                // "01:02:05"; 125000 ms shows "02:05"; 90000000 ms gives 1 d 1 h and shows
                // "25:00:00".
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long h = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
                long min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - h * 60);
                long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - h * 60 * 60 - min * 60);
                h = h + day * 24;
                // The hours field appears only while at least one hour remains.
                if (h > 0) {
                    downTime = setTimeStr(h) + ":" + setTimeStr(min) + ":" + setTimeStr(s);
                } else {
                    downTime = setTimeStr(min) + ":" + setTimeStr(s);
                }
                tv_payment_countdown.setText("支付剩余时间 " + downTime);
            }

            @Override
            public void onFinish() {
                downTime = "00:00:00";
                tv_payment_countdown.setText("支付剩余时间 " + downTime);
                tv_payment_countdown.setText("支付时间已结束");
                tv_pay.setText("支付超时，已不能支付");
                tv_pay.setEnabled(false);
            }
        }.start();
    }

    /**
     * Pads to two digits: 5 becomes "05" and 12 stays "12".
     */
    public String setTimeStr(long value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    /**
     * onCallBack receives the payType key: "wallet", "alipay", "weixin" or "zeropay". onCancelPay
     * fires when the close row is tapped.
     */
    public interface CallBack {
        void onCallBack(String key);
        void onCancelPay();
    }


}
