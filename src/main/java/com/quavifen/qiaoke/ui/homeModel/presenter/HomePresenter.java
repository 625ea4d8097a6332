/*
 * Fetches the home page content and the home banner list as two independent requests. Each request
 * passes its response data straight to its own view callback and shows a short toast on error. The
 * two requests share no state, so they can be made in either order.
 */
package com.quavifen.qiaoke.ui.homeModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.HomeBanner;
import com.quavifen.qiaoke.bean.HomeBean;
import com.quavifen.qiaoke.ui.homeModel.contract.HomeContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class HomePresenter extends HomeContract.Presenter {
    @Override
    public void getHome() {
        addDisposable(apiServer.getHome(), new BaseObserver<HomeBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<HomeBean> response) {
                getView().onSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void getBanner() {
        HashMap<String, String> map = new HashMap<>();
        // The banner request carries a single parameter, source, set to "index".
        map.put("source", "index");
        addDisposable(apiServer.getBanner(map), new BaseObserver<List<HomeBanner>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<HomeBanner>> response) {
                getView().onBannerSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
