/*
 * Shown after a payment. getBundleExtras keeps orderId from the extras. The order button opens
 * OrderDetailActivity with that id and closes this screen. The home button posts RefreshEvent 1
 * and then calls App.finishOther with MainActivity.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.rxbus2.RxBus;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.OrderDetailActivity;

/**
 * 支付成功：查看订单或返回首页
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_pay_success_order)
    TextView tvPaySuccessOrder;
    @BindView(R.id.tv_pay_success_home)
    TextView tvPaySuccessHome;

    String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "orderId" extra leaves orderId null, and that null is passed on unchanged.
        orderId = extras.getString("orderId");
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void bindView() {
        setTitle("支付成功");
    }

    @OnClick({R.id.tv_pay_success_order, R.id.tv_pay_success_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_success_order:
                //订单详情读取 order_id
                Bundle bundle = new Bundle();
                // The key changes here: orderId arrives as "orderId" and leaves as "order_id".
                bundle.putString("order_id", orderId);
                startActivity(OrderDetailActivity.class, bundle);
                // Finished after the start, so pressing back from the order detail does not return
                // to this screen.
                finish();
                break;
            case R.id.tv_pay_success_home:
                // The event is posted before finishOther runs, while other activities may still be
                // subscribed.
                RxBus.getDefault().post(new RefreshEvent<>(1, null));
                App.getInstance().finishOther(MainActivity.class);
                break;
        }
    }
}
