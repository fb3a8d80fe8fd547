/*
 * A package that a coupon applies to: id, title, image, expiry date, two price strings, and int
 * counts of courses, videos and questions.
 */
package com.valrira.psmt.bean;

public class UseCouponPackageBean {
    private String id;
    private String title;
    private String img;
    private String expiry_date;
    private String price;
    private String yprice;
    private int course_num;
    private int video_num;
    /**
     * Named question_num here but q_num in PackageDetailBean. Code mapping between the two must
     * match the names.
     */
    private int question_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public int getCourse_num() {
        return course_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getQuestion_num() {
        return question_num;
    }
}
