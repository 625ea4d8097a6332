/*
 * Shows the detail screen for one goods item. The commodity id comes from the launch extras, and
 * the presenter is asked for the item detail, the cart count and coupon pages; its answers return
 * through the contract callbacks, which fill the banner, prices, stock, coupon strip and an HTML
 * detail web view. The SKU popup built in onSuccess is shared by the SKU row, add-to-cart and buy
 * buttons, which differ only in the button type they set. Its callback either adds to the cart
 * through the presenter or opens the order confirmation screen. The scroll position, compared with
 * the measured header height, decides which of the two top tabs is styled as selected. detailBean,
 * skuPopupView and couponPopupView stay null until their responses or clicks arrive, so the click
 * handlers check them first.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.CartNum;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.bean.GoodsDetailBean;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.homeModel.adapter.GoodsDetailCouponTabAdapter;
import com.quavifen.qiaoke.ui.homeModel.contract.GoodsDetailContract;
import com.quavifen.qiaoke.ui.homeModel.presenter.GoodsDetailPresenter;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.util.LogUtils;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;
import com.quavifen.qiaoke.util.share.WeChatShare;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;
import com.quavifen.qiaoke.widget.ObservableScrollView;
import com.quavifen.qiaoke.widget.RoundedImageLoader;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.quavifen.qiaoke.widget.popup.CouponPopupView;
import com.quavifen.qiaoke.widget.popup.SkuPopupView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements GoodsDetailContract.View, ObservableScrollView.ScrollViewListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_share)
    RelativeLayout llShare;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_elide_price)
    TextView tvElidePrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.discountsRecycle)
    RecyclerView discountsRecycle;
    @BindView(R.id.web_detail)
    WebView webDetail;
    @BindView(R.id.v_detail)
    TextView vDetail;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_sku)
    LinearLayout llSku;
    @BindView(R.id.ll_discounts)
    LinearLayout llDiscounts;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    private int imageHeight;
    /**
     * Id read from the launch extras. It is reused for the detail request, add-to-cart and the
     * order screen bundle.
     */
    private String commodity_id;
    /**
     * SKU id last chosen in the SKU popup. It is null until that popup's callback has fired once.
     */
    private String productId;
    /**
     * Height of llHeader, read on global layout. A scroll offset up to this value counts as the
     * product tab, and anything past it as the detail tab.
     */
    private int headerHeight;
    /**
     * Null until onSuccess gets a non-null bean. The share click returns early while it is null.
     */
    GoodsDetailBean detailBean;
    /**
     * Rebuilt on every successful detail load. The SKU, add-to-cart and buy clicks do nothing
     * while it is null.
     */
    SkuPopupView skuPopupView;
    /**
     * 优惠券
     */
    GoodsDetailCouponTabAdapter couponTabAdapter;
    /**
     * Starts empty, and onCouponSuccess replaces it only with non-empty lists. When it is empty,
     * the discounts click shows a toast instead of a popup.
     */
    List<CouponBean> couponData = new ArrayList<>();
    /**
     * A new instance is created on each discounts click. The coupon paging and claim results are
     * forwarded to whichever instance is current, and they are dropped while it is null.
     */
    CouponPopupView couponPopupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString gives null when the key is absent, and that null is then passed on
        // unchanged to the detail request.
        commodity_id = extras.getString("commodity_id");
    }

    @Override
    protected void bindView() {
        hideTitle();
        StatusBarUtils.setPaddingSmart(this, rlTop);
        // The cart badge count is requested only for a logged-in user; otherwise the badge is
        // hidden, and onCartNum later fills or hides it.
        if (App.getInstance().isLogin()) {
            mPresenter.allsum();
        } else {
            tvCartNum.setVisibility(View.GONE);
        }

        // The coupon tags scroll sideways inside the vertical page. Nested scrolling is turned off
        // so the outer scroll view keeps the vertical gestures, and focus is turned off so the
        // strip does not take focus.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GoodsDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        discountsRecycle.setLayoutManager(linearLayoutManager);
        discountsRecycle.setHasFixedSize(true);
        discountsRecycle.setNestedScrollingEnabled(false);
        discountsRecycle.setFocusableInTouchMode(false);
        discountsRecycle.setFocusable(false);

        // The result arrives in onSuccess, or nothing happens if the bean is null.
        mPresenter.getDetail(commodity_id);

        // The listener is never removed, so each layout pass re-reads the header height. The
        // scroll listener is attached only from inside this listener, so onScrollChanged never
        // compares against the unmeasured initial 0.
        llHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerHeight = llHeader.getHeight();
                scrollView.setScrollViewListener(GoodsDetailActivity.this);
            }
        });
    }

    /**
     * Resets both tabs to normal weight at size 16, then makes the chosen one bold at size 18.
     * Type 1 selects the product tab and any other value selects the detail tab.
     */
    private void setBarSelected(int type) {
        tvProduct.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvProduct.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvProduct.setTextSize(16);
        tvProduct.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        tvDetail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvDetail.setTextSize(16);
        tvDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

        if (type == 1) {
            tvProduct.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvProduct.setTextSize(18);
            tvProduct.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        } else {
            tvDetail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDetail.setTextSize(18);
            tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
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
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        LogUtils.logd("y:-------->" + y);
        LogUtils.logd("oldy:-------->" + oldy);
        // Example: with headerHeight 800, y = 800 still selects the product tab and y = 801
        // selects the detail tab.
        if (y <= headerHeight) {
            setBarSelected(1);
        } else {
            setBarSelected(2);
        }
    }

    @OnTouch(R.id.discountsRecycle)
    public boolean onRvTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            llDiscounts.performClick();
            return false;
        }
        return false;
    }

    @Override
    public void onSuccess(GoodsDetailBean detailBean) {
        // A null bean leaves the screen and both popups as they were.
        if (detailBean == null) {
            return;
        }
        this.detailBean = detailBean;
        skuPopupView = new SkuPopupView(this, detailBean);
        skuPopupView.setCallBack(new SkuPopupView.CallBack() {
            @Override
            public void onSkuCallBack(String id, int num, String sku,String way) {
                productId = id;
                tvSku.setText(sku);
                if (way.equals("1")) {
                    mPresenter.addCart(commodity_id, num, productId);
                } else if (way.equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("payType", "buy");
                    bundle.putString("commodity_id", commodity_id);
                    bundle.putInt("buysum", num);
                    bundle.putString("product_sku_id", productId);
                    startActivity(ConfirmOrderActivity.class, bundle);
                }
            }
        });

        if (!Utils.isNullOrEmpty(detailBean.getImgs())) {
            // The offscreen limit equals the image count, so every banner page stays loaded, and
            // pages auto-advance every 4000 ms.
            banner.setImages(detailBean.getImgs()).setImageLoader(new GlideImageLoader()).setDelayTime(4000).isAutoPlay(true).setOffscreenPageLimit(detailBean.getImgs().size()).start();
            banner.updateBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        }
        tvStock.setText("库存 " + detailBean.getStock());
        tvName.setText(detailBean.getCommodity_name());
        tvSaleNum.setText(detailBean.getSold());
        tvPrice.setText(detailBean.getPrice());
        // The string "0" means no original price. Any other value, for example "199", is shown
        // struck through as "¥199". INVISIBLE keeps the view's space in the layout.
        if (!detailBean.getElide_price().equals("0")) {
            tvElidePrice.setText("¥" + detailBean.getElide_price());
            tvElidePrice.getPaint().setAntiAlias(true);//抗锯齿
            tvElidePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            tvElidePrice.setVisibility(View.VISIBLE);
        } else {
            tvElidePrice.setVisibility(View.INVISIBLE);
        }

        // The coupon row appears only when the bean has coupon tabs. The request with true fetches
        // the list that onCouponSuccess stores, while the popup's loadMore later asks with false.
        if (!Utils.isNullOrEmpty(detailBean.getCoupon_tab())) {
            llDiscounts.setVisibility(View.VISIBLE);
            couponTabAdapter = new GoodsDetailCouponTabAdapter(detailBean.getCoupon_tab());
            discountsRecycle.setAdapter(couponTabAdapter);
            mPresenter.goodsDetailCoupon(true);
        } else {
            llDiscounts.setVisibility(View.GONE);
        }
        // The web view loads only when a detail URL is present.
        if (!TextUtils.isEmpty(detailBean.getDetails_url())) {
            setWebViewSet(detailBean.getDetails_url());
        }
    }

    @Override
    public void onCouponSuccess(List<CouponBean> couponBeans) {
        // An empty result keeps the previous list. A non-empty one holds every page loaded so far
        // and replaces it, in the open popup too.
        if (!Utils.isNullOrEmpty(couponBeans)) {
            couponData = couponBeans;
            if (couponPopupView != null) {
                couponPopupView.setNewData(couponBeans);
            }
        }
    }

    @Override
    public void closeLoadMore(boolean hasMoreData) {
        // Forwards the paging end state to the open coupon popup so it can stop or allow further
        // loading.
        if (couponPopupView != null) {
            couponPopupView.closeLoadMore(hasMoreData);
        }
    }

    @Override
    public void getCouponSuccess(int position) {
        // Lets the popup update the row at the position whose coupon the presenter just claimed.
        if (couponPopupView != null) {
            couponPopupView.getCoupon(position);
        }
    }

    /**
     * Banner image loader that makes rounded image views and loads each path with Glide, showing
     * the goods placeholder when loading fails.
     */
    public class GlideImageLoader extends RoundedImageLoader {
        @Override
        public RoundedImageView createImageView(Context context) {
            return new RoundedImageView(context);
        }

        @Override
        public void displayImage(Context context, Object path, RoundedImageView imageView) {
            Glide.with(context).load(path).error(R.drawable.placeholder_goods_detail).into(imageView);
        }
    }

    /**
     * Most entries that touch the cart, purchase, share or coupons send a logged-out user to
     * LoginActivity and stop there. The SKU row, back, tab and service entries skip that check.
     */
    @OnClick({R.id.ll_back, R.id.ll_share, R.id.ll_sku, R.id.ll_discounts, R.id.tv_product, R.id.tv_detail, R.id.tv_add_cart, R.id.ll_cart, R.id.tv_pay, R.id.ll_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share:
                if (!App.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Nothing to share until the detail has loaded; goods without images share no thumbnail.
                if (detailBean == null) {
                    return;
                }
                WeChatShare.showShareDialog(mContext, "分享商品", detailBean.getCommodity_name(), TextTipsComm.text.getUnify_share_note(),
                        Utils.isNullOrEmpty(detailBean.getImgs()) ? "" : detailBean.getImgs().get(0), detailBean.getShare_url());
                break;
            case R.id.ll_sku:
                if (skuPopupView == null) {
                    return;
                }
                // Button type "0" is set here, "1" by add-to-cart and "2" by buy, and it is set
                // right after the popup is shown. The callback in onSuccess acts only on way "1"
                // and "2".
                new XPopup.Builder(this).moveUpToKeyboard(true).asCustom(skuPopupView).show();
                skuPopupView.setBtnType("0");
                break;
            case R.id.ll_discounts:
                if (!App.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (Utils.isNullOrEmpty(couponData)) {
                    ToastUtil.showShort("暂无可领优惠券");
                    return;
                }
                // The popup is built from the current couponData. Its load-more and claim requests
                // go to the presenter, whose results return through onCouponSuccess, closeLoadMore
                // and getCouponSuccess.
                couponPopupView = new CouponPopupView(this, couponData);
                couponPopupView.setCallBack(new CouponPopupView.CallBack() {
                    @Override
                    public void loadMore() {
                        mPresenter.goodsDetailCoupon(false);
                    }

                    @Override
                    public void getCoupon(String couponID, int position) {
                        mPresenter.getCoupon(couponID, position);
                    }

                    @Override
                    public void onCallBack(String key) {

                    }
                });
                new XPopup.Builder(this)
                        .moveUpToKeyboard(false) //弹窗不随软键盘上移
                        .asCustom(couponPopupView)
                        .show();
                break;
            case R.id.tv_add_cart:
                if (!App.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (skuPopupView == null) {
                    return;
                }
                new XPopup.Builder(this).moveUpToKeyboard(true).asCustom(skuPopupView).show();
                skuPopupView.setBtnType("1");
                break;
            case R.id.ll_cart:
                if (App.getInstance().isLogin()) {
                    // Closes the other activities so MainActivity remains, then posts a
                    // RefreshEvent with code 4 on RxBus for its subscribers.
                    App.getInstance().finishOther(MainActivity.class);
                    RxBus.getDefault().post(new RefreshEvent<>(4, null));
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_pay:
                if (!App.getInstance().isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (skuPopupView == null) {
                    return;
                }
                new XPopup.Builder(this).moveUpToKeyboard(true).asCustom(skuPopupView).show();
                skuPopupView.setBtnType("2");
                break;
            case R.id.tv_product:
                setBarSelected(1);
                // Posting defers the scroll until the pending layout has run.
                scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_UP));
                break;
            case R.id.tv_detail:
                setBarSelected(2);
                // Scrolls to vDetail's top offset, which switches the tab through onScrollChanged
                // as well as through the direct call above.
                scrollView.post(() -> scrollView.scrollTo(0, vDetail.getTop()));
                break;
            case R.id.ll_service:
                // Without a service phone number the click does nothing.
                if (!TextUtils.isEmpty(TextTipsComm.text.getService_tel())) {
                    CommonDialog commonDialog = new CommonDialog(this);
                    commonDialog.content("是否拨打电话" + TextTipsComm.text.getService_tel() + "联系客服?");
                    commonDialog.setOnCallBack(new CommonDialog.OnCallBack() {
                        @Override
                        public void onCancel() {
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TextTipsComm.text.getService_tel()));
                            startActivity(intent);
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                }
                break;
        }
    }

    @Override
    public void addCard() {
        // Refetches the count so the cart badge reflects the item just added.
        mPresenter.allsum();
        ToastUtil.showShort("加入购物车成功");
    }

    @Override
    public void closeRefresh(boolean success) {

    }

    @Override
    public void onCartNum(CartNum cartNum) {
        // Both a null result and a zero total hide the badge; only a positive total is shown as
        // text.
        if (cartNum == null) {
            tvCartNum.setVisibility(View.GONE);
        } else if (cartNum.getAllsum() == 0) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setText(cartNum.getAllsum() + "");
            tvCartNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置webView
     */
    public void setWebViewSet(String url) {
        // Wide viewport with overview mode fits the page to the view's width. Zoom is fully
        // disabled, and cached content is used before the network.
        WebSettings webSettings = webDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置js可用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webDetail.loadUrl(url);
        // With focus and nested scrolling off, the outer scroll view moves the web content, and
        // the web view cannot pull the page to itself by taking focus.
        webDetail.setFocusable(false);
        webDetail.setFocusableInTouchMode(false);
        webDetail.setNestedScrollingEnabled(false);
    }
}
