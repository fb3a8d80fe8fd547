/*
 * Holds one advertisement entry, with a link, title, text, end time and image, all as strings. The
 * outer class carries nothing itself; only DataBean holds data.
 */
package com.valrira.psmt.bean;

public class AdsData {
    public static class DataBean {
        private String linkurl;
        private String title;
        private String content;
        /**
         * end_time is a string, so comparing it with the current time needs parsing first.
         */
        private String end_time;
        private String img;

        public String getLinkurl() {
            return linkurl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getImg() {
            return img;
        }
    }
}
