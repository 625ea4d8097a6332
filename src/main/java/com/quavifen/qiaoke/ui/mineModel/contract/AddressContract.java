/*
 * Pairs a view of result callbacks with an abstract presenter for delivery addresses, which lists
 * them, deletes one by id, adds or edits one and loads the city list.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.AddressBean;
import com.quavifen.qiaoke.bean.CityInfo;

import java.util.List;

public interface AddressContract {

    interface View extends BaseView  {
        //收货地址
        void onSuccess(List<AddressBean> list);

        //删除
        void onDelSuccess();

        //添加编辑地址
        void onEditSuccess(AddressBean addressBean);
        //获取城市列表
        void onCitySuccess(List<CityInfo> city);


    }

    /**
     * edit_address takes all eight values as Strings, is_default included, and del_address takes
     * only the addr_id String.
     */
    abstract class Presenter extends BasePresenter<View> {
        //收货地址
        public abstract void getAddressList();

        //删除收货地址
        public abstract void del_address(String addr_id);

        //添加编辑收货地址
        public abstract void edit_address(String addr_id, String names, String mobile,
                                          String province, String city, String county, String addr, String is_default);
        //城市列表
        public abstract void cityList();
    }
}
