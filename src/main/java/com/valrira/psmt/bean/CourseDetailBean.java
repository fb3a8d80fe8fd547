/*
 * Holds one course: its text fields, prices, access state, progress counts and the list of its
 * videos. Prices and buyers are numeric strings that need parsing, while the progress counts are
 * ints. Going by the two flags' meanings, a video may be played when its is_free is 1 or the
 * course's is_buy is 1.
 */
package com.valrira.psmt.bean;

import java.util.List;

/**
 * One course with its videos (getCourseDetail).
 */
public class CourseDetailBean {
    /** Course id (cid). */
    private String id;
    private String title;
    private String desc;
    private String teacher;
    /** How many users have learned the course. */
    private String buyers;
    /** Price in 超级币, a numeric string. */
    private String price;
    /** Price before discount, a numeric string. */
    private String yprice;
    /** 1 when the user may watch every video (bought, or a member). */
    private int is_buy;
    /** End of the user's access, "yyyy-MM-dd HH:mm:ss", or "" for none. */
    private String deadline;
    /**
     * These form progress pairs: complete_videos out of total_videos, and complete_questions out
     * of total_questions. A percentage must guard against a total of 0; for example, 3 of 12
     * videos is 25%.
     */
    private int total_videos;
    private int total_questions;
    private int complete_videos;
    private int complete_questions;
    private List<VideosBean> videos;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getBuyers() {
        return buyers;
    }

    /**
     * Both prices need parsing before any arithmetic; for example, price "99" and yprice "199"
     * give a saving of 100.
     */
    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getTotal_videos() {
        return total_videos;
    }

    public int getTotal_questions() {
        return total_questions;
    }

    public int getComplete_videos() {
        return complete_videos;
    }

    public int getComplete_questions() {
        return complete_questions;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class VideosBean {
        private String vid;
        private String title;
        /** Length in seconds, a numeric string. */
        private String duration;
        private int q_num;
        /** 1 when anyone may watch it. */
        private int is_free;
        /** Size of the video file in bytes. */
        private long filesize;

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Example: "125" parses to 125 seconds, which reads as 2:05.
         */
        public String getDuration() {
            return duration;
        }

        public int getQ_num() {
            return q_num;
        }

        public int getIs_free() {
            return is_free;
        }

        /**
         * The size is a long, so files over 2 GB still fit. Example: 52428800 / 1024 / 1024 gives
         * 50 MB.
         */
        public long getFilesize() {
            return filesize;
        }
    }
}
