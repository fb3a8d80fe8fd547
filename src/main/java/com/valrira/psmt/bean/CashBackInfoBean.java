/*
 * Holds a user's cash-back summary: phone, balance, total_money, invite_num, already_money and
 * alipay_account. Every field, counts and amounts included, is a String, so sums and comparisons
 * need parsing first.
 */
package com.valrira.psmt.bean;

public class CashBackInfoBean {
    private String phone;
    private String balance;
    private String total_money;
    private String invite_num;
    private String already_money;
    private String alipay_account;

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public String getAlready_money() {
        return already_money;
    }

    public String getAlipay_account() {
        return alipay_account;
    }
}
