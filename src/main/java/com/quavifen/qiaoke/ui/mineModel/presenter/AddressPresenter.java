package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.AddressBean;
import com.quavifen.qiaoke.bean.CityInfo;
import com.quavifen.qiaoke.ui.mineModel.contract.AddressContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Wraps four address requests: list addresses, list cities, save an address and delete one. Each
 * request shows a loading state through BaseObserver. Successes go to the view, and failures show
 * the error message as a toast.
 */
public class AddressPresenter extends AddressContract.Presenter {
    @Override
    public void getAddressList() {
        addDisposable(apiServer.addressList(), new BaseObserver<List<AddressBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<AddressBean>> response) {
                // The address list is handed over as returned, with no paging or caching here.
                getView().onSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void cityList() {
        addDisposable(apiServer.cityList(), new BaseObserver<List<CityInfo>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<CityInfo>> response) {
                // City data goes to a separate callback so the view can tell it apart from the
                // address list.
                getView().onCitySuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void edit_address(String addr_id,String names, String mobile, String province, String city, String county, String addr, String is_default) {
        // Every field is put in as passed, including addr_id, so the caller supplies all values.
        // The city goes under the key "citys".
        HashMap<String, String> params = new HashMap<>();
        params.put("addr_id", addr_id);
        params.put("names", names);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("citys", city);
        params.put("county", county);
        params.put("addr", addr);
        params.put("is_default", is_default);
        addDisposable(apiServer.edit_address(params), new BaseObserver<AddressBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<AddressBean> response) {
                // The server's message is toasted before the saved address returned by the server
                // is passed to the view.
                ToastUtil.showShort(response.getMessage());
                getView().onEditSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void del_address(String addr_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("addr_id", addr_id);
        addDisposable(apiServer.del_address(params), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // After the server message is shown, onDelSuccess receives no data, so the view
                // must update its own list.
                ToastUtil.showShort(response.getMessage());
                getView().onDelSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
