package com.quavifen.qiaoke.bean;

/**
 * Holds one banner: an image address, an int jumps value and a link, with no logic of its own.
 */
public class HomeBanner {
    private String img_url;
    /**
     * An int, so a value never set reads as 0.
     */
    private int jumps;
    private String link_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getJumps() {
        return jumps;
    }

    public void setJumps(int jumps) {
        this.jumps = jumps;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
