/*
 * Runs the cart's server requests and reports each outcome to the view: loading the cart, changing
 * an item's quantity, clearing the cart, deleting items and loading liked goods. Each method
 * builds its own request and subscribes through addDisposable with a BaseObserver, and a failure
 * shows its message as a toast. Clear and delete also post a RefreshEvent on the default RxBus
 * after telling the view.
 */
package com.quavifen.qiaoke.ui.shopModel;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.GoodsBean;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.util.ToastUtil;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CartPresenter extends CartContract.Presenter{
    @Override
    public void cartList() {
        addDisposable(apiServer.cartList(), new BaseObserver<List<GoodsBean>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<GoodsBean>> baseResponse) {
                getView().onSuccess(baseResponse.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void changeNum(String cartId, int types) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cart_id", cartId);
        // Only the direction is sent, not the new count, so each plus or minus tap produces its
        // own request.
        map.put("types", String.valueOf(types));
        addDisposable(apiServer.changeNum(map), new BaseObserver<Object>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                getView().onChangeNumSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void clearCart() {
        HashMap<String, String> map = new HashMap<>();
        // The map is empty, so the request carries no parameters.
        addDisposable(apiServer.clearCart(map), new BaseObserver<Object>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                getView().onclearSuccess();
                // Posts code 15 with no payload to every RxBus subscriber, after the view has
                // handled the success.
                RxBus.getDefault().post(new RefreshEvent(15,null));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void delCart(String cartId) {
        HashMap<String, Object> map = new HashMap<>();
        // cartId may hold several ids joined by commas, which are sent as a list, so "4,9" becomes
        // ["4","9"]; it must not be null.
        map.put("cart_id", Arrays.asList(cartId.split(",")));
        addDisposable(apiServer.delCart(map), new BaseObserver<Object>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                getView().onDelSuccess();
                RxBus.getDefault().post(new RefreshEvent(15,null));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void likeGoods() {
        addDisposable(apiServer.likeGoods(), new BaseObserver<List<GoodsBean>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<GoodsBean>> baseResponse) {
                getView().onLikeGoods(baseResponse.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
