/*
 * Resolves each bound view with Butter Knife's Utils, which throws if an id is missing or has the
 * wrong type. Each listened view is also kept in a private field, because unbind needs it to
 * detach the listener after the activity's fields are nulled. Clicks go through
 * DebouncingOnClickListener, but the coupon list's touches use a plain OnTouchListener. unbind
 * first nulls the target reference and the 28 fields, then removes the eleven listeners.
 */
package com.quavifen.qiaoke.ui.homeModel.activity;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.widget.ObservableScrollView;
import com.youth.banner.Banner;

/**
 * Binds GoodsDetailActivity's 28 views, sends its ten clicks to onViewClicked and the coupon
 * list's touches to onRvTouch. unbind reverses the binding.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second unbind then throws.
   */
  private GoodsDetailActivity target;

  /**
   * Each *ClickView field keeps the raw view only so unbind can call setOnClickListener(null) on
   * it.
   */
  private View llBackClickView;

  private View llShareClickView;

  private View tvProductClickView;

  private View tvDetailClickView;

  private View llServiceClickView;

  private View llCartClickView;

  private View tvAddCartClickView;

  /**
   * Holds the coupon list for removing its touch listener, not a click listener.
   */
  private View discountsRecycleTouchView;

  private View tvPayClickView;

  private View llSkuClickView;

  private View llDiscountsClickView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches from the window's decor view, so the content layout must already be set, or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every view that gets a listener; it is copied into the matching
    // *ClickView field before it is overwritten.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The description text is only used in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackClickView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one onViewClicked serves all ten clicks by
        // switching on the view id.
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", RelativeLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    tvProductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the activity attaches whatever scroll handling it needs itself.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onViewClicked'");
    target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    llCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    tvAddCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvElidePrice = Utils.findRequiredViewAsType(source, R.id.tv_elide_price, "field 'tvElidePrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    // This view gets a touch binding to onRvTouch instead of a click binding.
    view = Utils.findRequiredView(source, R.id.discountsRecycle, "field 'discountsRecycle' and method 'onRvTouch'");
    target.discountsRecycle = Utils.castView(view, R.id.discountsRecycle, "field 'discountsRecycle'", RecyclerView.class);
    discountsRecycleTouchView = view;
    // Touches are not debounced: every MotionEvent, including each move, reaches onRvTouch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // onRvTouch's return value is returned as is. true consumes the event so the list does not
        // handle it; false lets it continue to the list.
        return target.onRvTouch(p0, p1);
      }
    });
    target.webDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'webDetail'", WebView.class);
    target.vDetail = Utils.findRequiredViewAsType(source, R.id.v_detail, "field 'vDetail'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sku, "field 'llSku' and method 'onViewClicked'");
    target.llSku = Utils.castView(view, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    llSkuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discounts, "field 'llDiscounts' and method 'onViewClicked'");
    target.llDiscounts = Utils.castView(view, R.id.ll_discounts, "field 'llDiscounts'", LinearLayout.class);
    llDiscountsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on are plain field bindings with no listener to remove later.
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an activity that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step fails, a repeat call still throws instead
    // of running twice.
    this.target = null;

    // Nulling the views lets the view tree be collected while the activity object is still
    // referenced.
    target.ivBack = null;
    target.llBack = null;
    target.rlTop = null;
    target.tvCartNum = null;
    target.ivShare = null;
    target.llShare = null;
    target.tvProduct = null;
    target.tvDetail = null;
    target.scrollView = null;
    target.llService = null;
    target.llCart = null;
    target.tvAddCart = null;
    target.tvSaleNum = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvElidePrice = null;
    target.tvStock = null;
    target.discountsRecycle = null;
    target.webDetail = null;
    target.vDetail = null;
    target.llRight = null;
    target.tvPay = null;
    target.banner = null;
    target.llLeft = null;
    target.llSku = null;
    target.llDiscounts = null;
    target.tvSku = null;
    target.llHeader = null;

    // The anonymous listeners capture the final target, so leaving them on the views would keep
    // the activity reachable through them.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    tvProductClickView.setOnClickListener(null);
    tvProductClickView = null;
    tvDetailClickView.setOnClickListener(null);
    tvDetailClickView = null;
    llServiceClickView.setOnClickListener(null);
    llServiceClickView = null;
    llCartClickView.setOnClickListener(null);
    llCartClickView = null;
    tvAddCartClickView.setOnClickListener(null);
    tvAddCartClickView = null;
    // The coupon list had a touch listener rather than a click listener, so it is cleared with
    // setOnTouchListener.
    discountsRecycleTouchView.setOnTouchListener(null);
    discountsRecycleTouchView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
    llSkuClickView.setOnClickListener(null);
    llSkuClickView = null;
    llDiscountsClickView.setOnClickListener(null);
    llDiscountsClickView = null;
  }
}
