/*
 * Serializable holder for a goods entry: ids, name, image, current and elided price, sold count,
 * spec text, quantity, stock, cart id, status and a selection flag. Every field except the flag is
 * text exactly as received, and the whole object can travel in a Bundle.
 */
package com.quavifen.qiaoke.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    /**
     * id and commodity_id are separate fields; a request needs whichever one it names.
     */
    private String id;
    private String commodity_id;
    private String commodity_name;
    private String imgs;
    /**
     * Prices are text; parse them before totalling, since two of "9.90" only add up to 19.8 once
     * they are numbers.
     */
    private String price;
    private String elide_price;
    private String sold;
    private String sku_product_text;
    /**
     * Quantity as text; compare it with stock numerically, because as strings "10" sorts before
     * "9".
     */
    private String buysum;
    private String stock;
    private String cart_id;
    private String status;
    /**
     * An int flag, not a boolean; isSelected returns it unchanged, so compare it with a number. A
     * new bean starts at 0.
     */
    private int selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getElide_price() {
        return elide_price;
    }

    public void setElide_price(String elide_price) {
        this.elide_price = elide_price;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getSku_product_text() {
        return sku_product_text;
    }

    public void setSku_product_text(String sku_product_text) {
        this.sku_product_text = sku_product_text;
    }

    public String getBuysum() {
        return buysum;
    }

    public void setBuysum(String buysum) {
        this.buysum = buysum;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
