/*
 * Holds one order's detail: status and tip, single_time, the consignee's name, phone and address,
 * mileage, service_time_info, goods_amount, a list of log lines and the line items. Compared with
 * OrderDetailBean, it has no payment time, freight, coupon or order_amount fields and adds mileage
 * and single_time instead. All scalars are strings, so any parsing of numbers or units is left to
 * callers.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;

public class SingleDetail {
    private String order_id;
    private String order_status;
    private String status_tip;
    private String single_time;
    private String consignee;
    private String consignee_phone;
    private String consignee_address;
    /**
     * A string, so no distance arithmetic happens here.
     */
    private String mileage;
    private String service_time_info;
    private String goods_amount;
    /**
     * Log lines and items are both stored by reference, returned unchanged and null until set.
     */
    private List<String> order_log;
    private List<OrderGoodsBean> item;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getStatus_tip() {
        return status_tip;
    }

    public void setStatus_tip(String status_tip) {
        this.status_tip = status_tip;
    }

    public String getSingle_time() {
        return single_time;
    }

    public void setSingle_time(String single_time) {
        this.single_time = single_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getService_time_info() {
        return service_time_info;
    }

    public void setService_time_info(String service_time_info) {
        this.service_time_info = service_time_info;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public List<String> getOrder_log() {
        return order_log;
    }

    public void setOrder_log(List<String> order_log) {
        this.order_log = order_log;
    }

    public List<OrderGoodsBean> getItem() {
        return item;
    }

    public void setItem(List<OrderGoodsBean> item) {
        this.item = item;
    }
}
