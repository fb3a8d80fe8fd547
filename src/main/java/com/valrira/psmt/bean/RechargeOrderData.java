/*
 * Holds the id of a created recharge order.
 */
package com.valrira.psmt.bean;

public class RechargeOrderData {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
