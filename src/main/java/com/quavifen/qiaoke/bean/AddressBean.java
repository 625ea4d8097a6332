/*
 * Serializable holder for one address: id, recipient name, mobile, location, a default flag and
 * separate province, city and county fields. Being Serializable, it can be passed between screens
 * in a Bundle.
 */
package com.quavifen.qiaoke.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    /**
     * Identifier kept as text, exactly as the server sends it.
     */
    private String addr_id;
    private String names;
    private String mobile;
    private String location;
    /**
     * A String, not a boolean, so deciding whether this is the default address means comparing its
     * text.
     */
    private String is_default;
    private String province;
    private String citys;
    private String county;

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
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
}
