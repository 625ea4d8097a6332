/*
 * Declares the cart screen's view callbacks and the presenter operations that feed them: listing,
 * quantity change, clearing, deleting and liked goods.
 */
package com.quavifen.qiaoke.ui.shopModel;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.GoodsBean;

import java.util.List;

public interface CartContract {
    interface View extends BaseView{
        void onSuccess(List<GoodsBean> list);
        void onChangeNumSuccess();
        void onclearSuccess();
        void onDelSuccess();
        void onLikeGoods(List<GoodsBean> list);
    }
    abstract class Presenter extends BasePresenter<View> {
        public abstract void cartList();
        /**
         * types is 1 to add one unit and 0 to remove one, as CartAdapter sends them.
         */
        public abstract void changeNum(String cartId,int types);
        public abstract void clearCart();
        public abstract void delCart(String cartId);
        public abstract void likeGoods();
    }
}
