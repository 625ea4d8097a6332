package com.quavifen.qiaoke.bean;

import java.io.Serializable;

/**
 * Serializable holder for one bank card entry: id, bank name, branch, card number and the holder's
 * real name. Being Serializable, it can be passed between screens in extras.
 */
public class BankBean implements Serializable {
    private String bank_id;
    private String bank_name;
    private String bank_branch;
    /**
     * Card number kept as text, which also preserves any leading zeros.
     */
    private String bank_card;
    private String realname;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
