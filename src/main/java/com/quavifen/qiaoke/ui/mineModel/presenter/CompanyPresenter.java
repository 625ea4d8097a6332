/*
 * Wraps the company-certification calls: uploading an image, loading the city list, loading the
 * current seller record and submitting the certification form. Each method sends one apiServer
 * request through addDisposable with a BaseObserver bound to the view. On success it forwards the
 * response data to a matching view callback, and on failure it shows the error text as a short
 * toast. Nothing is stored between calls, so the methods can run in any order.
 */
package com.quavifen.qiaoke.ui.mineModel.presenter;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.CityInfo;
import com.quavifen.qiaoke.bean.CompanyInfo;
import com.quavifen.qiaoke.bean.UpLoadPhoto;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.mineModel.contract.CompanyContract;
import com.quavifen.qiaoke.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class CompanyPresenter extends CompanyContract.Presenter {

    /**
     * The file is sent as a multipart part named "photo". The type argument is not sent to the
     * server. It is handed back unchanged in onPhotoSuccess, so the view can tell which upload
     * this answer belongs to.
     */
    @Override
    public void uploadImg(final File file, final int type) {
        List<MultipartBody.Part> parts = RetrofitUtil.filesToMultipartBodyParts(file, "photo");
        addDisposable(apiServer.uploadImg(parts), new BaseObserver<UpLoadPhoto>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<UpLoadPhoto> response) {
                getView().onPhotoSuccess(response.getData(), type);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void cityList(){
        // The city list is passed to the view as received, with no filtering or caching, so each
        // call makes a new request.
        addDisposable(apiServer.cityList(), new BaseObserver<List<CityInfo>>(getView(),true) {
            @Override
            public void onSuccess(BaseResponse<List<CityInfo>> response) {
                getView().onCitySuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void sellerInfo() {
        addDisposable(apiServer.sellerInfo(), new BaseObserver<CompanyInfo>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<CompanyInfo> response) {
                getView().onCompanyInfoSuccess(response.getData());
            }
            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * All eleven fields go into the map even when they are null or empty, so the request always
     * carries every key. Unlike editUser in PersonalPresenter, nothing is filtered here.
     */
    @Override
    public void submit_compant(String company_name, String deputy, String deputy_mobile, String province, String citys, String county, String addr, String card_front, String card_back, String license_img, String license_food_img) {
        Map<String, String> map = new HashMap<>();
        map.put("company_name", company_name);
        map.put("deputy", deputy);
        map.put("deputy_mobile", deputy_mobile);
        map.put("province", province);
        map.put("citys", citys);
        map.put("county", county);
        map.put("addr", addr);
        map.put("card_front", card_front);
        map.put("card_back", card_back);
        map.put("license_img", license_img);
        map.put("license_food_img", license_food_img);

        addDisposable(apiServer.submit_compant(map), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // On success the server's own message is toasted before the view is told that the
                // submission went through.
                ToastUtil.showShort(response.getMessage());
                getView().onSubmitSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
