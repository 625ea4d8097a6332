/*
 * Runs in one of two modes, chosen once from the extras: managing addresses or choosing one. The
 * list is reloaded on every onResume and whenever RefreshEvent 9 arrives. onSuccess also sets
 * loaded, which finish checks before posting a null event 8. Example: in choose mode, tapping an
 * address posts event 8 with that address and calls finish. The list is not empty at that point,
 * so finish posts nothing more.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.AddressBean;
import com.quavifen.qiaoke.bean.CityInfo;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.mineModel.adapter.AddressAdapter;
import com.quavifen.qiaoke.ui.mineModel.contract.AddressContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.AddressPresenter;
import com.quavifen.qiaoke.util.Utils;

import java.util.List;

/**
 * 收货地址：管理模式点地址进入编辑（编辑页可删除、设默认）；
 * 带 "chooseAddress" 打开时为选择模式，点地址经事件 8 交给确认订单页，
 * 列表为空时离开则发事件 8（null）。
 */
public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_address_add)
    TextView tvAddressAdd;

    AddressAdapter mAdapter;
    /**
     * Set only from the extras, so the mode cannot change while the screen is open.
     */
    boolean isChoose;
    //列表至少成功加载过一次
    boolean loaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Calling equals on the literal means a missing extra gives false instead of a null
        // dereference.
        isChoose = "chooseAddress".equals(extras.getString("chooseAddress"));
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected void bindView() {
        setTitle("收货地址");
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressAdapter(null);
        rvAddress.setAdapter(mAdapter);
        // The adapter shows this view whenever its data is empty, including before the first load.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无收货地址~");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean addressBean = mAdapter.getData().get(position);
                if (isChoose) {
                    // The address object itself travels in the event, not just its id.
                    RxBus.getDefault().post(new RefreshEvent<>(8, addressBean));
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressBean", addressBean);
                    startActivity(AddAddressActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // This reload is what makes new, edited or deleted addresses appear.
        super.onResume();
        //新增、编辑、删除后回到这里都重新加载（编辑和删除不发事件）
        mPresenter.getAddressList();
    }

    @OnClick(R.id.tv_address_add)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // In manage mode the bundle goes out empty, so AddAddressActivity gets no "addAddress"
        // flag.
        if (isChoose) {
            //保存后发事件 9，确认订单页和本页都刷新
            bundle.putString("addAddress", "addAddress");
        }
        startActivity(AddAddressActivity.class, bundle);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RefreshEvent ev) {
        // The base class handles its own events first; this screen only adds handling for 9.
        super.eventBus(ev);
        if (ev.what == 9) {
            // In choose mode this can reload the same list that onResume also reloads.
            mPresenter.getAddressList();
        }
    }

    @Override
    public void finish() {
        // Without loaded, leaving before the first response would also post a null event 8,
        // because the list is empty then too.
        if (isChoose && loaded && Utils.isNullOrEmpty(mAdapter.getData())) {
            RxBus.getDefault().post(new RefreshEvent<>(8, null));
        }
        super.finish();
    }

    @Override
    public void onSuccess(List<AddressBean> list) {
        // Set even when the list is null or empty, since an empty result is still a completed
        // load.
        loaded = true;
        mAdapter.setNewData(list);
    }

    /**
     * Left empty because the contract requires it and this screen never deletes addresses itself.
     */
    @Override
    public void onDelSuccess() {

    }

    /**
     * Also empty: editing happens in AddAddressActivity, and this screen reloads on return.
     */
    @Override
    public void onEditSuccess(AddressBean addressBean) {

    }

    /**
     * Required by the contract; this screen does not load cities.
     */
    @Override
    public void onCitySuccess(List<CityInfo> city) {

    }
}
