/*
 * Lists the user's courses. Each CourseBean holds three string ids (cid, sid, mid), a title, an
 * image, video and question totals, completion counts and days left.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class MyChapterBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    /**
     * Totals are strings but completion counts are ints, so a progress bar must parse first. With
     * total_videos "12" and complete_videos 3, Integer.parseInt gives 12, and 3 / 12f is 0.25.
     */
    public static class CourseBean {
        private String cid;
        private String sid;
        private String mid;
        private String title;
        private String img;
        private String videos;
        private String total_videos;
        private String total_questions;
        private int complete_questions;
        private int complete_videos;
        /**
         * A plain int with no lower bound here, so zero or negative values pass through unchanged.
         */
        private int expire_day;

        public String getCid() {
            return cid;
        }

        public String getSid() {
            return sid;
        }

        public String getMid() {
            return mid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getVideos() {
            return videos;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public String getTotal_questions() {
            return total_questions;
        }

        public int getComplete_questions() {
            return complete_questions;
        }

        public int getComplete_videos() {
            return complete_videos;
        }

        public int getExpire_day() {
            return expire_day;
        }
    }
}
