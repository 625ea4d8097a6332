/*
 * Serializable holder for one article entry: id, title, image, read count, creation time and link,
 * all as text, so the whole entry fits into a Bundle.
 */
package com.quavifen.qiaoke.bean;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
    private String article_id;
    private String title;
    private String imgs;
    /**
     * Read count as text; parse it before any arithmetic or numeric sorting.
     */
    private String read_sum;
    private String createtime;
    private String link_url;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getRead_sum() {
        return read_sum;
    }

    public void setRead_sum(String read_sum) {
        this.read_sum = read_sum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
