/*
 * Holds one String field, wx, with a getter and no setter.
 */
package com.valrira.psmt.bean;

public class ContactBean {
    private String wx;

    public String getWx() {
        return wx;
    }
}
