/*
 * Plain data holder for an achievement reply: a total amount, a date field and a list of entries.
 * Each entry carries an id, a remark, an amount and a creation time, all kept as text exactly as
 * received.
 */
package com.quavifen.qiaoke.bean;

import java.util.List;

public class Achievement {
    private String achievement_amount;
    private String dateinfo;
    private List<Listinfo> listinfo;

    public String getAchievement_amount() {
        return achievement_amount;
    }

    public void setAchievement_amount(String achievement_amount) {
        this.achievement_amount = achievement_amount;
    }

    public String getDateinfo() {
        return dateinfo;
    }

    public void setDateinfo(String dateinfo) {
        this.dateinfo = dateinfo;
    }

    public List<Listinfo> getListinfo() {
        return listinfo;
    }

    public void setListinfo(List<Listinfo> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Static, so entries can be created without an enclosing Achievement instance.
     */
    public static class Listinfo {
        private String id;
        private String remark;
        /**
         * Text, not a number: parse it before summing or comparing, because as strings "10" sorts
         * before "9".
         */
        private String amount;
        private String createtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
