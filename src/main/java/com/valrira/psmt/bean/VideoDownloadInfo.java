/*
 * Record of one video download: the identity and metadata fixed by the full constructor, plus
 * percent and flag, which are the only fields that change afterwards through their setters.
 */
package com.valrira.psmt.bean;

public class VideoDownloadInfo {
    private String vid;
    private String title;
    private String duration;
    private String deadline;
    /**
     * bitrate and q_num are stored exactly as passed; nothing here checks their range.
     */
    private int bitrate;
    private int q_num;
    /**
     * Kept as a long, so sizes beyond the int range still fit.
     */
    private long filesize;
    /**
     * Starts at 0 in both constructors; setPercent stores any int, so nothing here keeps it within
     * 0 to 100.
     */
    private int percent;
    private int flag;

    /**
     * Leaves every field null or 0, flag included, unlike the full constructor, which sets flag to
     * 1.
     */
    public VideoDownloadInfo() {
    }

    /** A download record (flag 1, in progress) of one video of a course. */
    public VideoDownloadInfo(String vid, String title, String duration, String deadline, int bitrate, int q_num, long filesize) {
        this.vid = vid;
        this.title = title;
        this.duration = duration;
        this.deadline = deadline;
        this.bitrate = bitrate;
        this.q_num = q_num;
        this.filesize = filesize;
        this.flag = 1;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getQ_num() {
        return q_num;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
