/*
 * One grade choice with id, title and price, all strings.
 */
package com.valrira.psmt.bean;

public class SelectionGradeBean {
    private String id;
    private String title;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
