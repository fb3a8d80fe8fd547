/*
 * Holds the int id returned for a submitted order.
 */
package com.valrira.psmt.bean;

public class SubmitOrderBean {
    private int id;

    public int getId() {
        return id;
    }
}
