package com.quavifen.qiaoke.bean;

import java.util.List;

/**
 * One node of a region tree: an id, a name and child regions of the same type, so levels nest to
 * any depth. A leaf's child list may be null or empty, so check it before recursing.
 */
public class CityInfo {
    private String region_id;
    private String local_name;
    private List<CityInfo> child;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public List<CityInfo> getChild() {
        return child;
    }

    public void setChild(List<CityInfo> child) {
        this.child = child;
    }
}
