package com.quavifen.qiaoke.bean;

/**
 * Holds a company record: name, representative and phone, an address with province, city and
 * county, and four document images. Each image appears as a pair of fields, a plain one and one
 * with the _imgurl suffix. The class does not relate the two fields of a pair; it only stores
 * both.
 */
public class CompanyInfo {
    private String company_name;
    private String deputy;
    private String deputy_mobile;
    private String addr;
    private String province;
    private String citys;
    private String county;
    /**
     * Front of the card; its _imgurl counterpart is a separate field and does not change when this
     * one is set.
     */
    private String card_front;
    private String card_front_imgurl;
    private String card_back;
    private String card_back_imgurl;
    /**
     * Each setter changes one field only, so keep each plain image field and its _imgurl partner
     * in step by hand.
     */
    private String license_img;
    private String license_imgurl;
    private String license_food_img;
    private String license_food_imgurl;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDeputy() {
        return deputy;
    }

    public void setDeputy(String deputy) {
        this.deputy = deputy;
    }

    public String getDeputy_mobile() {
        return deputy_mobile;
    }

    public void setDeputy_mobile(String deputy_mobile) {
        this.deputy_mobile = deputy_mobile;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCard_front() {
        return card_front;
    }

    public void setCard_front(String card_front) {
        this.card_front = card_front;
    }

    public String getCard_front_imgurl() {
        return card_front_imgurl;
    }

    public void setCard_front_imgurl(String card_front_imgurl) {
        this.card_front_imgurl = card_front_imgurl;
    }

    public String getCard_back() {
        return card_back;
    }

    public void setCard_back(String card_back) {
        this.card_back = card_back;
    }

    public String getCard_back_imgurl() {
        return card_back_imgurl;
    }

    public void setCard_back_imgurl(String card_back_imgurl) {
        this.card_back_imgurl = card_back_imgurl;
    }

    public String getLicense_img() {
        return license_img;
    }

    public void setLicense_img(String license_img) {
        this.license_img = license_img;
    }

    public String getLicense_imgurl() {
        return license_imgurl;
    }

    public void setLicense_imgurl(String license_imgurl) {
        this.license_imgurl = license_imgurl;
    }

    public String getLicense_food_img() {
        return license_food_img;
    }

    public void setLicense_food_img(String license_food_img) {
        this.license_food_img = license_food_img;
    }

    public String getLicense_food_imgurl() {
        return license_food_imgurl;
    }

    public void setLicense_food_imgurl(String license_food_imgurl) {
        this.license_food_imgurl = license_food_imgurl;
    }
}
