/*
 * A course that a coupon applies to: ids, title, picture, two price strings, and int counts of
 * videos, questions and buyers.
 */
package com.valrira.psmt.bean;

public class UseCouponCourseBean {
    private String id;
    private String sid;
    private String title;
    private String pic_url;
    private String mprice;
    /**
     * The second price as a string. Parse it next to mprice before computing a saving.
     */
    private String y_mprice;
    private int total_videos;
    private int q_num;
    private int buyers;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getMprice() {
        return mprice;
    }

    public String getY_mprice() {
        return y_mprice;
    }

    public int getTotal_videos() {
        return total_videos;
    }

    public int getQ_num() {
        return q_num;
    }

    public int getBuyers() {
        return buyers;
    }
}
