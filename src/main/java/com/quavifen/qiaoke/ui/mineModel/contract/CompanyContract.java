/*
 * Pairs a view with an abstract presenter for seller certification, which loads seller info,
 * uploads image Files, loads cities and submits the company details.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.CityInfo;
import com.quavifen.qiaoke.bean.CompanyInfo;
import com.quavifen.qiaoke.bean.UpLoadPhoto;

import java.io.File;
import java.util.List;

public interface CompanyContract {

    interface View extends BaseView  {

        void onCompanyInfoSuccess(CompanyInfo companyInfo);

        /**
         * Carries an int type alongside the photo, matching the int that uploadImg takes with its
         * File.
         */
        void onPhotoSuccess(UpLoadPhoto photo,int type);

        void onCitySuccess(List<CityInfo> city);

        void onSubmitSuccess();
    }

    /**
     * submit_compant takes eleven Strings, with the card and licence images among them.
     */
    abstract class Presenter extends BasePresenter<View> {

        //商家信息
        public abstract void sellerInfo();

        //上传图片
        public abstract void uploadImg(File file,int type);

        //提交认证
        public abstract void submit_compant(String company_name, String deputy, String deputy_mobile, String province
                , String citys, String county, String addr, String card_front
                , String card_back, String license_img, String license_food_img);

        //城市列表
        public abstract void cityList();

    }
}
