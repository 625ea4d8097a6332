/*
 * Pairs a String wallet value with a BankBean; both are null until set and are stored as given.
 */
package com.quavifen.qiaoke.bean;

public class WithdrawInfo {
    private String wallet;//我的钱包
    private BankBean bank_info;

    public BankBean getBank_info() {
        return bank_info;
    }

    public void setBank_info(BankBean bank_info) {
        this.bank_info = bank_info;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
