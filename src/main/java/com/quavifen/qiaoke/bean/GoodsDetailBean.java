/*
 * Describes one product page: name, image list, prices, sold and stock counts, detail and share
 * links, coupon tabs, the spec options to show, and the SKUs that combine them. Each SpecShow
 * pairs one spec name with its choices. Each SpecSku gives a product id, stock and prices for one
 * set of SpecInfo key and value pairs. SpecInfo has value equality, so a selection built from the
 * shown choices can be matched against a SKU's spec_info list.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;
import java.util.Objects;

public class GoodsDetailBean {
    private String commodity_name;
    /**
     * A list of images here, unlike GoodsBean, where imgs is a single String.
     */
    private List<String> imgs;
    private String price;
    private String elide_price;
    private String sold;
    private String stock;
    private String details_url;
    private String share_url;
    private List<String> coupon_tab;
    private List<SpecShow> spec_show;
    /**
     * Each SKU carries its own price, elided price and stock alongside the page-level ones.
     */
    private List<SpecSku> spec_sku;

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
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

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getDetails_url() {
        return details_url;
    }

    public void setDetails_url(String details_url) {
        this.details_url = details_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<String> getCoupon_tab() {
        return coupon_tab;
    }

    public void setCoupon_tab(List<String> coupon_tab) {
        this.coupon_tab = coupon_tab;
    }

    public List<SpecShow> getSpec_show() {
        return spec_show;
    }

    public void setSpec_show(List<SpecShow> spec_show) {
        this.spec_show = spec_show;
    }

    public List<SpecSku> getSpec_sku() {
        return spec_sku;
    }

    public void setSpec_sku(List<SpecSku> spec_sku) {
        this.spec_sku = spec_sku;
    }

    public static class SpecShow {
        /**
         * Spelled sepc_name; no annotation maps another key to it, so keep the spelling.
         */
        private String sepc_name;
        /**
         * Choices for this spec as plain strings; a choice paired with sepc_name gives one
         * SpecInfo.
         */
        private List<String> child;

        public String getSepc_name() {
            return sepc_name;
        }

        public void setSepc_name(String sepc_name) {
            this.sepc_name = sepc_name;
        }

        public List<String> getChild() {
            return child;
        }

        public void setChild(List<String> child) {
            this.child = child;
        }
    }

    public static class SpecSku {
        private String product_id;
        private String stock;
        private String price;
        private String elide_price;
        /**
         * The key and value pairs that identify this SKU.
         */
        private List<SpecInfo> spec_info;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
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

        public List<SpecInfo> getSpec_info() {
            return spec_info;
        }

        public void setSpec_info(List<SpecInfo> spec_info) {
            this.spec_info = spec_info;
        }
    }

    public static class SpecInfo {
        private String key;
        private String value;

        /**
         * No-argument constructor for the parser; code that builds a selection uses the
         * two-argument one.
         */
        public SpecInfo() {
        }

        public SpecInfo(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses getClass rather than instanceof, so an instance of a subclass is never equal to
            // a plain SpecInfo.
            if (o == null || getClass() != o.getClass()) return false;
            SpecInfo specInfo = (SpecInfo) o;
            // Objects.equals treats two null fields as equal, so two empty SpecInfo objects are
            // equal. For example, new SpecInfo("color", "red") equals a parsed pair with the same
            // text. List.equals on spec_info also needs the same order; containsAll does not.
            return Objects.equals(key, specInfo.key) &&
                    Objects.equals(value, specInfo.value);
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, so equal objects share a hash and SpecInfo
            // works as a HashSet or HashMap key.
            return Objects.hash(key, value);
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        /**
         * Changing key or value while the object sits in a HashSet changes its hash, and the set
         * can no longer find it.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
