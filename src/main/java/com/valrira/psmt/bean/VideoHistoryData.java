/*
 * Read-only record of one watched video: its id, cid, title and picture, the position reached,
 * timelen and end_time, with no setters.
 */
package com.valrira.psmt.bean;

public class VideoHistoryData {
    private String id;
    private String cid;
    private String title;
    private String pic_url;
    private int position;
    private int timelen;
    /**
     * A long, unlike position and timelen, so it holds values beyond the int range.
     */
    private long end_time;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getPosition() {
        return position;
    }

    public int getTimelen() {
        return timelen;
    }

    public long getEnd_time() {
        return end_time;
    }
}
