/*
 * Read-only verification reply: whether the user is a VIP, whether a purchase exists, and a day
 * count, all false or 0 until filled.
 */
package com.valrira.psmt.bean;

public class VipVerifyBean {
    private boolean is_vip;
    private boolean purchased;
    private int days;

    /**
     * The name is the boolean-getter pattern applied to the field name is_vip.
     */
    public boolean isIs_vip() {
        return is_vip;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public int getDays() {
        return days;
    }
}
