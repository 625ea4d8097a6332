/*
 * Shows the logged-in user's shopping cart with a grid of recommended goods below it, and lets the
 * user select items, see the selected total, check out, delete items or clear unavailable ones.
 * The presenter loads the data and calls back onSuccess, onLikeGoods, onDelSuccess and
 * onclearSuccess. Delete and clear both end in a fresh cartList call, whose onSuccess replaces the
 * list, resets select-all and recomputes the total. Selection is stored on each GoodsBean as
 * isSelected 1 or 0; the item checkbox, the adapter callbacks and the header box write it, and
 * calculate reads it back to fill the price row. The cart adapter is created on the first
 * onSuccess and only given new data after that, so calculate relies on at least one load having
 * completed.
 */
package com.quavifen.qiaoke.ui.shopModel;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseFragment;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.ui.homeModel.activity.ConfirmOrderActivity;
import com.quavifen.qiaoke.ui.homeModel.activity.GoodsDetailActivity;
import com.quavifen.qiaoke.ui.homeModel.adapter.GoodsAdapter;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;
import com.quavifen.qiaoke.widget.SwipeItemLayout;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.luck.picture.lib.rxbus2.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCartFragment extends BaseFragment<CartPresenter> implements CartContract.View {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.rv_buy_car)
    RecyclerView rvBuyCar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.bottom)
    FrameLayout bottom;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_like_goods)
    RecyclerView rvLikeGoods;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    CartAdapter cartAdapter;
    GoodsAdapter likeAdapter;
    /**
     * True while the bottom bar shows the delete button instead of the total and settlement row;
     * it is reset to false each time the fragment becomes visible.
     */
    private boolean isEdit;
    /**
     * Current cart items, replaced by each onSuccess and walked by select-all, settlement and
     * delete.
     */
    List<GoodsBean> mData = new ArrayList<>();
    /**
     * Holds the header checkbox state instead of reading it back, so each tap on cb_select_all
     * flips from this value; onSuccess resets it to false and the selectAll callback recomputes
     * it.
     */
    private boolean isAllSelected;
    /**
     * Comma-joined cart ids, built fresh on each settlement or delete tap.
     */
    private StringBuilder ids;
    /**
     * True when at least one loaded item has status "0"; this is what makes the clear button
     * visible.
     */
    boolean isStatus = false;
    /**
     * Ids collected by the selectAll callback, used only for their count against the list size.
     */
    List<String> selectData = new ArrayList<>();
    /**
     * Ids of the selected items collected by calculate; only whether it is empty is used, to show
     * or hide the price row.
     */
    List<String> selectIds = new ArrayList<>();

    public static Fragment newInstance() {
        return new ShopCartFragment();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected void createPresenter() {
        // Only attaches this view. The presenter instance must already exist here, since it is
        // dereferenced without a check.
        mPresenter.setView(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time this page becomes visible while logged in. mPresenter is checked for
        // null because the hint can arrive before it is set. Edit mode is forced off and the price
        // row is hidden until the reload's calculate shows it again.
        if (isVisibleToUser && mPresenter != null && App.getInstance().isLogin()) {
            mPresenter.cartList();
            mPresenter.likeGoods();
            // Posts event code 15 with no payload to the RxBus subscribers.
            RxBus.getDefault().post(new RefreshEvent<String>(15, null));
            isEdit = false;
            tvDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            llItem.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            tvEdit.setText(isEdit ? "完成" : "删除");
            llPrice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(getContext(), rvTitle);
        mPresenter.cartList();
        mPresenter.likeGoods();
        // Only pull-to-refresh is used, and it reloads both the cart and the recommendations.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.cartList();
                mPresenter.likeGoods();
            }
        });
        /**为你推荐*/
        //创建GridLayoutManager对象，参数2表示grid布局的列数
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvLikeGoods.setLayoutManager(gridLayoutManager);
        rvLikeGoods.setHasFixedSize(true);
        likeAdapter = new GoodsAdapter(null);
        rvLikeGoods.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail page for the tapped recommendation, keyed by its commodity_id.
                bundle.putString("commodity_id", likeAdapter.getData().get(position).getCommodity_id());
                startActivity(GoodsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onSuccess(List<GoodsBean> datas) {
        mData = datas;
        // A new list starts with select-all off. Each item keeps the selected flag it arrived
        // with, and those flags are summed by the calculate call at the end.
        isAllSelected = false;
        cbSelectAll.setChecked(isAllSelected);
        isStatus = false;
        refreshLayout.finishRefresh();
        if (Utils.isNullOrEmpty(mData)) {
            tvEdit.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            // Any item with status "0" shows the clear button. Each status must be non-null, or
            // the equals call throws.
            for (GoodsBean bean : mData) {
                if (bean.getStatus().equals("0")) {
                    isStatus = true;
                }
            }
        }
        if (isStatus) {
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvClear.setVisibility(View.GONE);
        }
        // The adapter, its listeners, the swipe handling and the empty view are set up only once;
        // later loads just swap in the new data.
        if (cartAdapter == null) {
            rvBuyCar.setLayoutManager(new LinearLayoutManager(_mActivity));
            rvBuyCar.setNestedScrollingEnabled(true);
            rvBuyCar.setHasFixedSize(true);
            cartAdapter = new CartAdapter(mData, new CartAdapter.Callback() {
                @Override
                public void changeNum(String cartId, int type) {
                    mPresenter.changeNum(cartId, type);
                }

                @Override
                public void deleteCart(String cartId) {
                    // A single-item delete from the adapter goes through the same confirmation
                    // dialog as the bulk delete.
                    deleteDialog(cartId);
                }

                // Rebuilds the selection from the item flags. The header box is checked only when
                // every item that select-all changes (status "1") is selected; the others count as
                // selected. An empty list counts as all selected.
                @Override
                public void selectAll() {
                    selectData.clear();
                    for (GoodsBean bean : mData) {
                        if (bean.isSelected() == 1 || !bean.getStatus().equals("1")) {
                            selectData.add(bean.getId());
                        }
                    }
                    if (selectData.size() == mData.size()) {
                        isAllSelected = true;
                        cbSelectAll.setChecked(isAllSelected);
                    } else {
                        isAllSelected = false;
                        cbSelectAll.setChecked(isAllSelected);
                    }
                    calculate();
                }

                @Override
                public void calculatePrice() {
                    calculate();
                }

            });
            cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List data = adapter.getData();
                    switch (view.getId()) {
                        // Writes the checkbox state into the bean only; the total is not
                        // recomputed in this handler.
                        case R.id.cb_store:
                            CheckBox checkBox = (CheckBox) view;
                            GoodsBean shopCarInfoEntity = (GoodsBean) data.get(position);
                            //当前CheckBox选中状态
                            boolean isChecked = checkBox.isChecked();
                            //记录商品选中状态
                            shopCarInfoEntity.setSelected(isChecked ? 1 : 0);
                            break;
                        default:
                            break;
                    }
                }
            });
            // The adapter shows this view when the cart is empty.
            View inflate = View.inflate(_mActivity, R.layout.layout_empty, null);
            cartAdapter.setEmptyView(inflate);
            ImageView ivEmpty = inflate.findViewById(R.id.iv_empty);
            TextView tvEmpty = inflate.findViewById(R.id.tv_empty);
            tvEmpty.setText("空空如也，赶紧进首页购买起来吧！");
            ivEmpty.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_cart_empty));
            // Enables the swipe gesture on rows built with SwipeItemLayout.
            rvBuyCar.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(_mActivity));
            rvBuyCar.setAdapter(cartAdapter);

        } else {
            cartAdapter.setNewData(mData);
        }
        calculate();
    }

    @Override
    public void onChangeNumSuccess() {
    }

    @Override
    public void onclearSuccess() {
        mPresenter.cartList();
    }

    @Override
    public void onDelSuccess() {
        mPresenter.cartList();
    }

    @Override
    public void onLikeGoods(List<GoodsBean> data) {
        likeAdapter.setNewData(data);
    }

    @OnClick({R.id.tv_edit, R.id.cb_select_all, R.id.tv_settlement, R.id.tv_delete, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                isEdit = !isEdit;
                tvDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                llItem.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                tvEdit.setText(isEdit ? "完成" : "删除");
                break;
            case R.id.cb_select_all:
                // Select-all changes only the items with status "1", and the others keep their
                // flag. notifyDataSetChanged redraws every row checkbox before the total is
                // recomputed.
                isAllSelected = !isAllSelected;
                cbSelectAll.setChecked(isAllSelected);
                for (GoodsBean bean : mData) {
                    if (bean.getStatus().equals("1")) {
                        bean.setSelected(isAllSelected ? 1 : 0);
                    }
                }
                cartAdapter.notifyDataSetChanged();
                calculate();
                break;
            case R.id.tv_settlement:
                // Example: selected cart ids "12" and "15" build "12,15,", and the trailing comma
                // is cut to give "12,15". That string is passed as cart_id with payType cart_buy.
                // With nothing selected, a toast is shown instead.
                this.ids = new StringBuilder();
                for (GoodsBean info : mData) {
                    if (info.isSelected() == 1) {
                        String cart_id = info.getCart_id();
                        ids.append(cart_id).append(",");
                    }
                }
                if (ids.length() > 0) {
                    ids.delete(ids.length() - 1, ids.length());
                    Bundle bundle = new Bundle();
                    bundle.putString("payType", "cart_buy");
                    bundle.putString("cart_id", String.valueOf(ids));
                    startActivity(ConfirmOrderActivity.class, bundle);
                } else {
                    ToastUtil.showShort("购物车中未选中商品");
                }
                break;
            case R.id.tv_delete:
                // Builds the same id string as settlement, but sends it through the confirmation
                // dialog to delCart.
                this.ids = new StringBuilder();
                for (GoodsBean info : mData) {
                    if (info.isSelected() == 1) {
                        String cart_id = info.getCart_id();
                        ids.append(cart_id).append(",");
                    }
                }
                if (ids.length() > 0) {
                    ids.delete(ids.length() - 1, ids.length());
                    deleteDialog(String.valueOf(ids));
                } else {
                    ToastUtil.showShort("购物车中未选中商品");
                }
                break;
            case R.id.tv_clear:
                // Clears on the server; onclearSuccess then reloads the list.
                mPresenter.clearCart();
                break;
        }
    }

    /**
     * 计算选中商品的总价
     */
    public void calculate() {
        // Sums price times buysum over the selected items in the adapter's data. Example: price
        // "19.90" with buysum "2" plus price "5" with buysum "1" gives 44.8, shown as "44.80".
        // Both fields are parsed from strings, so a value that does not parse throws
        // NumberFormatException.
        selectIds.clear();
        float price = 0.00f;
        if (!Utils.isNullOrEmpty(cartAdapter.getData())) {
            for (GoodsBean bean : cartAdapter.getData()) {
                if (bean.isSelected() == 1) {
                    selectIds.add(bean.getId());
                    price += Float.valueOf(bean.getPrice()) * Integer.valueOf(bean.getBuysum());
                }
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String priceCount = decimalFormat.format(price);
        tvPriceTotal.setText(priceCount);

        // INVISIBLE rather than GONE keeps the row's space in the bar when nothing is selected.
        if (!Utils.isNullOrEmpty(selectIds) && selectIds.size() > 0) {
            llPrice.setVisibility(View.VISIBLE);
        } else {
            llPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks for confirmation before deleting. id is either one cart id or a comma-joined list, and
     * a confirmed delete reloads the cart through onDelSuccess.
     */
    public void deleteDialog(String id) {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.content("确认删除选中的商品吗？");
        commonDialog.setOnCallBack(new CommonDialog.OnCallBack() {
            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                mPresenter.delCart(id);
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }
}
