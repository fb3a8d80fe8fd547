/*
 * One VIP package: id, month, title, price and orig, each with a setter, so a package can be built
 * in code as well as filled from a reply. Every field but title is an int.
 */
package com.valrira.psmt.bean;

public class VipPackageBean {
    private int id;
    private int month;
    private String title;
    /**
     * price and orig are ints, so any fractional amounts must already be in a whole unit when
     * stored.
     */
    private int price;
    private int orig;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOrig() {
        return orig;
    }

    public void setOrig(int orig) {
        this.orig = orig;
    }
}
