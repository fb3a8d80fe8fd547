package com.valrira.psmt.bean;

public class PackageDetailBean {
    public static class CoursesBean {
        private String title;
        private String img;
        private int videos;
        private int q_num;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getVideos() {
            return videos;
        }

        public int getQ_num() {
            return q_num;
        }
    }
}
