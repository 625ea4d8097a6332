/*
 * Holds the values for confirming an order as plain fields: an address bean, a list of goods
 * beans, and several String totals and status codes. Each field is read and written through a
 * matching getter and setter, with no checks or conversion. Implementing Serializable lets the
 * whole object go through Java serialization. That only succeeds if AddressBean, GoodsBean and the
 * list instance it holds are serializable too.
 */
package com.quavifen.qiaoke.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrder implements Serializable {
    private String coupon_status;//是否存在已选定优惠券0无需使用优惠券1使用平台券2店铺券
    private AddressBean address_info;
    private List<GoodsBean> info_list;
    /**
     * Amounts are kept as Strings, so any sum or comparison needs parsing by the caller, and an
     * unset amount is null rather than zero.
     */
    private String pay_amount;
    private String product_amount;
    private String freight_amount;
    private String buysum_total;
    private String coupon_usable;
    private String shop_status;
    private String shop_status_text;

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public AddressBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressBean address_info) {
        this.address_info = address_info;
    }

    public List<GoodsBean> getInfo_list() {
        return info_list;
    }

    /**
     * The list is stored as passed, so later changes the caller makes to it show through
     * getInfo_list.
     */
    public void setInfo_list(List<GoodsBean> info_list) {
        this.info_list = info_list;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getProduct_amount() {
        return product_amount;
    }

    public void setProduct_amount(String product_amount) {
        this.product_amount = product_amount;
    }

    public String getFreight_amount() {
        return freight_amount;
    }

    public void setFreight_amount(String freight_amount) {
        this.freight_amount = freight_amount;
    }

    public String getBuysum_total() {
        return buysum_total;
    }

    public void setBuysum_total(String buysum_total) {
        this.buysum_total = buysum_total;
    }

    public String getCoupon_usable() {
        return coupon_usable;
    }

    public void setCoupon_usable(String coupon_usable) {
        this.coupon_usable = coupon_usable;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public String getShop_status_text() {
        return shop_status_text;
    }

    public void setShop_status_text(String shop_status_text) {
        this.shop_status_text = shop_status_text;
    }
}
