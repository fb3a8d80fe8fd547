/*
 * Describes one on-demand video: vid, title, image, and an expiry time kept as an unparsed string.
 */
package com.valrira.psmt.bean;

public class OndemadVideoBean {
    private String vid;
    private String title;
    private String img;
    private String expire_time;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getExpire_time() {
        return expire_time;
    }
}
