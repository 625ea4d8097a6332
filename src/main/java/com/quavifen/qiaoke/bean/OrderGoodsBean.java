/*
 * Describes one order line item with string fields: ids, name, image, spec text, price, quantity
 * and a confirm status. It also has an int selected flag. OrderBean, OrderDetailBean and
 * SingleDetail all use it for their item lists.
 */
package com.quavifen.qiaoke.bean;

public class OrderGoodsBean {
    private String item_id;
    private String commodity_id;
    private String commodity_name;
    private String item_img;
    private String spec_info;
    /**
     * price and number are strings, so a line total has to be parsed and computed by the caller.
     */
    private String price;
    private String number;
    private String confirm_status;
    /**
     * The only primitive field. It reads 0 rather than null until set, and it can be compared as a
     * number without parsing.
     */
    private int selected;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getItem_img() {
        return item_img;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(String confirm_status) {
        this.confirm_status = confirm_status;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
