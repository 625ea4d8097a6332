/*
 * Holds one order's record as fields with plain getters and setters: status, amount, service time,
 * a list of OrderGoodsBean items, good_sum, a nickname and avatar, creation time, order id,
 * address and mileage. All values except the item list are Strings. good_sum is stored separately
 * from the item list, and nothing here keeps it matched to that list's size.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;

public class SingleInfo {

    private String order_status;
    /**
     * real_amount and mileage are Strings, so any arithmetic or numeric formatting needs parsing
     * first; when unset, they are null.
     */
    private String real_amount;
    private String service_time_info;
    private List<OrderGoodsBean> item;
    private String good_sum;
    private String nickname;
    private String avatar;
    private String createtime;
    private String order_id;
    private String consignee_address;
    private String mileage;

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(String real_amount) {
        this.real_amount = real_amount;
    }

    public String getService_time_info() {
        return service_time_info;
    }

    public void setService_time_info(String service_time_info) {
        this.service_time_info = service_time_info;
    }

    public List<OrderGoodsBean> getItem() {
        return item;
    }

    /**
     * The item list is kept by reference, so edits made through the caller's list or through
     * getItem change this bean's list.
     */
    public void setItem(List<OrderGoodsBean> item) {
        this.item = item;
    }

    public String getGood_sum() {
        return good_sum;
    }

    public void setGood_sum(String good_sum) {
        this.good_sum = good_sum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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
}
