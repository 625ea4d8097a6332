/*
 * Holds one order summary: the ids, a status code with its display name, the goods count and the
 * amount, all as strings, plus the line items as a list of OrderGoodsBean. It only stores values,
 * so good_sum and order_amount are never computed from or checked against the items.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;

public class OrderBean {
    private String id;
    private String order_id;
    private String order_status;
    private String order_status_name;
    private String good_sum;
    private String order_amount;
    /**
     * The list is stored and returned as the same reference, so a caller's changes to it show
     * through this bean. It stays null until set.
     */
    private List<OrderGoodsBean> item;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getGood_sum() {
        return good_sum;
    }

    public void setGood_sum(String good_sum) {
        this.good_sum = good_sum;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public List<OrderGoodsBean> getItem() {
        return item;
    }

    public void setItem(List<OrderGoodsBean> item) {
        this.item = item;
    }
}
