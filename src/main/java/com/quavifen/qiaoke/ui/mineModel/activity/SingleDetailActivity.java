/*
 * Shows one grab order's details and lets the merchant act on it according to its status. The
 * order id comes from the launch extras, bindView asks the presenter for the detail, and
 * onDetailSuccess fills the views, stores the bean in detailBean and, for status "0", starts a
 * countdown. The button's click handler reads detailBean to choose between an item-selection popup
 * for grabbing and a confirmation dialog for shipping. A successful submit, a load error and
 * countdown expiry each finish the screen with result code 123.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.SingleDetail;
import com.quavifen.qiaoke.bean.SingleInfo;
import com.quavifen.qiaoke.ui.mineModel.adapter.OrderGoodsAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.SingleContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.SinglePresenter;
import com.quavifen.qiaoke.util.LogUtils;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.quavifen.qiaoke.widget.popup.SinglePopupView;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 * @Description 抢单详情
 */
public class SingleDetailActivity extends BaseActivity<SinglePresenter> implements SingleContract.View {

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
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order_log)
    TextView tvOrderLog;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Starts empty and receives the order's items in onDetailSuccess.
     */
    OrderGoodsAdapter mAdapter;
    /**
     * Read from the "order_id" extra and passed to the detail request.
     */
    String order_id;
    /**
     * Null until onDetailSuccess runs; onViewClicked and the countdown callbacks read it, so they
     * rely on the detail having loaded.
     */
    SingleDetail detailBean;

    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Last formatted remaining time, rebuilt on each tick.
     */
    String downTime = "";
    SinglePopupView singlePopupView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        order_id = extras.getString("order_id");
    }

    @Override
    protected void bindView() {
        setTitle("商家抢单");
        //设置线性管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setHasFixedSize(true);
        // Created with no data; items are supplied later through setNewData.
        mAdapter = new OrderGoodsAdapter(null);
        mRecycler.setAdapter(mAdapter);

        // The result arrives asynchronously through onDetailSuccess or onDetailError.
        mPresenter.single_detail(order_id);
    }

    @Override
    protected void createPresenter() {
        // Attaches this activity as the presenter's view, so responses come back through the
        // SingleContract.View callbacks.
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(SingleDetailActivity.this);
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {

        // Branches on the status string in detailBean; a click with any status other than "0" or
        // "1" does nothing.
        switch (detailBean.getOrder_status()) {
            case "0":  //抢单
                // The popup receives the order's items. Its callback reports the chosen item ids
                // and the delivery value, which are submitted together with the order id.
                singlePopupView = new SinglePopupView(this, detailBean.getItem());
                singlePopupView.setCallBack(new SinglePopupView.CallBack() {
                    @Override
                    public void onCallBack(String itemIds, String delivery) {
                        LogUtils.logd("商品id：" + itemIds +":::" + delivery);
                        mPresenter.singleSubmit(itemIds,detailBean.getOrder_id(),delivery);
                    }
                });
                // Taps outside the popup do not dismiss it, and it moves up when the keyboard
                // opens so the input stays visible.
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .moveUpToKeyboard(true)
                        .asCustom(singlePopupView)
                        .show();
                break;
            case "1":  //确认发货
                CommonDialog dialog = new CommonDialog(this);
                dialog.content("是否确认发货？");
                dialog.setOnCallBack(new CommonDialog.OnCallBack() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // The shipping request is sent before the dialog closes; the presenter
                        // handles its outcome.
                        mPresenter.single_delivery(detailBean.getOrder_id());
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Declared by the contract but not used here, because this screen shows a single order; this
     * method and the refresh and load-more callbacks below have no body.
     */
    @Override
    public void onSuccess(List<SingleInfo> dataBeans) {

    }

    @Override
    public void onSingleSubmitSuccess() {
        // After a successful grab, returns 123 to the caller and closes.
        setResult(123);
        finish();
    }

    @Override
    public void closeRefresh(boolean success) {

    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {

    }

    @Override
    public void onDetailSuccess(SingleDetail bean) {
        // A null detail leaves the screen unchanged.
        if (bean == null) {
            return;
        }
        detailBean = bean;
        tvTips.setText(bean.getStatus_tip());
        //收货地址
        tvName.setText(bean.getConsignee());
        String phone = bean.getConsignee_phone();
        // Inserts a space after the third character and, counting that first space, at index 8:
        // "13812345678" becomes "138 12345678" and then "138 1234 5678".
        StringBuffer stringBuffer = new StringBuffer(phone);
        stringBuffer.insert(3, " ");
        stringBuffer.insert(8, " ");
        tvPhone.setText(stringBuffer.toString());
        // A grey " | " plus the mileage is appended after the address, so one TextView shows both
        // in two colours.
        SpannableString addrString = new SpannableString(" | " + bean.getMileage());
        //设置字体颜色
        addrString.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 0, addrString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(bean.getConsignee_address());
        tvAddress.append(addrString);
        //配送时间
        tvServiceTime.setText(bean.getService_time_info());
        //商品信息
        if (!Utils.isNullOrEmpty(bean.getItem())) {
            mAdapter.setNewData(bean.getItem());
        }
        //商品总金额
        tvOrderAmount.setText(bean.getGoods_amount());
        //订单日志
        StringBuilder orderLog = new StringBuilder();
        if (!Utils.isNullOrEmpty(bean.getOrder_log())) {
            // Each log entry goes on its own line; a null or empty log clears the text.
            for (String log : bean.getOrder_log()) {
                orderLog.append(log).append("\n");
            }
            tvOrderLog.setText(orderLog.toString());
        } else {
            tvOrderLog.setText("");
        }

        // "0" shows the grab button and starts the countdown, "1" shows the confirm-shipment
        // button, and "2" and "3" hide the bar. Any other value leaves the bar's visibility
        // unchanged.
        switch (bean.getOrder_status()) {
            case "0":
                llBtn.setVisibility(View.VISIBLE);
                tvBtn.setText("抢单");
                // single_time is in seconds and is converted to milliseconds; for example, "90"
                // gives a 90000 ms countdown.
                showTime(Long.valueOf(bean.getSingle_time()) * 1000);
                break;
            case "1":
                llBtn.setVisibility(View.VISIBLE);
                tvBtn.setText("确认发货");
                break;
            case "2":
                llBtn.setVisibility(View.GONE);
                break;
            case "3":
                llBtn.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public void onDetailError() {
        // Closes with result code 123, the same code used after a successful submit and on expiry.
        setResult(123);
        finish();
    }

    /**
     * 倒计时
     */
    private void showTime(long time) {
        // A remaining time of zero finishes the screen at once, without starting a timer.
        if (time == 0) {
            tvTips.setText(detailBean.getStatus_tip());
            setResult(123);
            finish();
            return;
        }
        // Ticks once per second until the remaining time runs out.
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Splits the remaining milliseconds into days, hours, minutes and seconds, then
                // folds the days back into hours. For example, 90065000 ms is 1 day, 1 hour, 1
                // minute and 5 seconds, shown as "25:01:05".
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                millisUntilFinished = millisUntilFinished - day * 24 * 60 * 60 * 1000;
                long hour = (millisUntilFinished / (60 * 60 * 1000));

                millisUntilFinished = millisUntilFinished - hour * 60 * 60 * 1000;

                long min = ((millisUntilFinished / (60 * 1000)));

                millisUntilFinished = millisUntilFinished - min * 60 * 1000;

                long sec = (millisUntilFinished / 1000);

                hour += day * 24;

                // Hours appear only while at least one remains; 65000 ms shows as "01:05".
                if (hour > 0) {
                    downTime = setTimeStr(hour) + ":" + setTimeStr(min) + ":" + setTimeStr(sec);
                } else {
                    downTime = setTimeStr(min) + ":" + setTimeStr(sec);
                }
                tvTips.setText(detailBean.getStatus_tip() + " " + downTime);
            }

            @Override
            public void onFinish() {
                // On expiry the screen closes with result code 123.
                setResult(123);
                finish();
                tvTips.setText(detailBean.getStatus_tip());
            }
        }.start();
    }


    /**
     * Pads single digits with a leading zero: 5 gives "05" and 12 gives "12".
     */
    public String setTimeStr(long time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks once the activity is destroyed, so the timer no longer updates views
        // or calls finish.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
