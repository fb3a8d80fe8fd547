/*
 * Read-only holder of a single int order id, 0 until filled.
 */
package com.valrira.psmt.bean;

public class VipOrderBean {
    private int orderid;

    public int getOrderid() {
        return orderid;
    }
}
