/*
 * Describes one coupon as a set of String fields plus a boolean flag, each with a plain getter and
 * setter and no validation.
 */
package com.quavifen.qiaoke.bean;

public class CouponBean {
    private String code_id;//券码id
    private String types_name;//优惠券所属类型
    private String type;//优惠券所属类型
    private String description;//优惠券名称
    /**
     * This is the only field with an initializer: a new coupon starts with flag false, while every
     * String field starts null.
     */
    private boolean flag = false;
    private String coupon_id;
    /**
     * decrease is a String, so any numeric use of it needs parsing by the caller; validity and
     * cond_name are likewise passed through as text.
     */
    private String decrease;
    private String validity;
    private String cond_name;

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getTypes_name() {
        return types_name;
    }

    public void setTypes_name(String types_name) {
        this.types_name = types_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The boolean accessor uses the is-prefix form, so bean-style property lookup sees it as the
     * property flag.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getDecrease() {
        return decrease;
    }

    public void setDecrease(String decrease) {
        this.decrease = decrease;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getCond_name() {
        return cond_name;
    }

    public void setCond_name(String cond_name) {
        this.cond_name = cond_name;
    }
}
