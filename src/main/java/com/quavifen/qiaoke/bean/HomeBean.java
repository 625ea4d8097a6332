/*
 * Groups several lists of home content: categories, articles, two lists of GoodsBean, and a list
 * of Special groups. Each Special group pairs a title image with its own GoodsBean list. Every
 * list is null until its setter runs and is kept by reference, not copied.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;

public class HomeBean {

    private List<CateInfo> cate_info;//一级分类
    private List<ArticleInfo> article_info;//文章列表
    private List<GoodsBean> promotion;//寻优信息
    private List<GoodsBean> baokuan;//品优推荐
    private List<Special> special;//品优推荐2

    public List<CateInfo> getCate_info() {
        return cate_info;
    }

    public void setCate_info(List<CateInfo> cate_info) {
        this.cate_info = cate_info;
    }

    public List<ArticleInfo> getArticle_info() {
        return article_info;
    }

    public void setArticle_info(List<ArticleInfo> article_info) {
        this.article_info = article_info;
    }

    public List<GoodsBean> getPromotion() {
        return promotion;
    }

    public void setPromotion(List<GoodsBean> promotion) {
        this.promotion = promotion;
    }

    public List<GoodsBean> getBaokuan() {
        return baokuan;
    }

    public void setBaokuan(List<GoodsBean> baokuan) {
        this.baokuan = baokuan;
    }

    public List<Special> getSpecial() {
        return special;
    }

    public void setSpecial(List<Special> special) {
        this.special = special;
    }

    /**
     * Special is a non-static inner class, so its implicit constructor takes an enclosing
     * HomeBean. Code outside this class must create one as home.new Special().
     */
    public class Special {
        private String title_img;
        private List<GoodsBean> info_list;

        public String getTitle_img() {
            return title_img;
        }

        public void setTitle_img(String title_img) {
            this.title_img = title_img;
        }

        public List<GoodsBean> getInfo_list() {
            return info_list;
        }

        /**
         * Stores the given list reference without copying it.
         */
        public void setInfo_list(List<GoodsBean> info_list) {
            this.info_list = info_list;
        }
    }
}
