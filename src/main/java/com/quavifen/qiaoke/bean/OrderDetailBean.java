/*
 * Holds the full detail of one order. That covers its status and tip, the payment and service
 * times, the consignee's name, phone and address, the line items, the amount breakdown and a list
 * of log lines. Every scalar is a string, so amounts arrive ready-formatted and are never added up
 * here. Its items use OrderGoodsBean, the same item type that OrderBean and SingleDetail use.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;

public class OrderDetailBean {
    private String order_id;
    private String order_status;
    private String status_tip;
    private String payment_time;
    private String consignee;
    private String consignee_phone;
    private String consignee_address;
    private String service_time;
    /**
     * Stored and returned by reference and null until set, so a missing list has to be handled by
     * whoever reads it.
     */
    private List<OrderGoodsBean> item;
    /**
     * goods_amount, cost_freight, coupon_sale and order_amount are separate strings. No relation
     * between them, such as goods plus freight minus coupon, is enforced here.
     */
    private String goods_amount;
    private String cost_freight;
    private String coupon_sale;
    private String order_amount;
    /**
     * Each log entry is one string. The bean keeps the list as given, without sorting or parsing
     * it.
     */
    private List<String> order_log;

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

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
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

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public List<OrderGoodsBean> getItem() {
        return item;
    }

    public void setItem(List<OrderGoodsBean> item) {
        this.item = item;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getCost_freight() {
        return cost_freight;
    }

    public void setCost_freight(String cost_freight) {
        this.cost_freight = cost_freight;
    }

    public String getCoupon_sale() {
        return coupon_sale;
    }

    public void setCoupon_sale(String coupon_sale) {
        this.coupon_sale = coupon_sale;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public List<String> getOrder_log() {
        return order_log;
    }

    public void setOrder_log(List<String> order_log) {
        this.order_log = order_log;
    }
}
