/*
 * Holds one wallet record: id, remark, amount, note and createtime, all strings. Because amount is
 * text, any sign or decimal handling is left to the caller, and nothing here validates or sums
 * records.
 */
package com.quavifen.qiaoke.bean;

public class WalletBean {
    private String id;
    private String remark;
    private String amount;
    private String note;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
