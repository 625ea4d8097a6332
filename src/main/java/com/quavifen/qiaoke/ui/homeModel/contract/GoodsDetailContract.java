/*
 * Declares the requests and callbacks for the goods detail screen. In GoodsDetailPresenter each
 * request answers through one callback: getDetail goes to onSuccess and goodsDetailCoupon to
 * onCouponSuccess. getCoupon goes to getCouponSuccess with the same position, addCart to addCard,
 * and allsum to onCartNum.
 */
package com.quavifen.qiaoke.ui.homeModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.CartNum;
import com.quavifen.qiaoke.bean.CouponBean;
import com.quavifen.qiaoke.bean.GoodsDetailBean;

import java.util.List;

public interface GoodsDetailContract {
    interface View extends BaseView {
        void onSuccess(GoodsDetailBean goodsDetail);

        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);

        void onCouponSuccess(List<CouponBean> list);

        /**
         * position is the value that was passed to getCoupon, returned unchanged.
         */
        void getCouponSuccess(int position);

        void addCard();

        void onCartNum(CartNum cartNum);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDetail(String commodity_id);

        public abstract void goodsDetailCoupon(boolean isRefresh);

        public abstract void getCoupon(String coupon_id, int position);

        public abstract void addCart(String commodity_id, int buysum, String product_sku_id);

        public abstract void allsum();


    }
}
