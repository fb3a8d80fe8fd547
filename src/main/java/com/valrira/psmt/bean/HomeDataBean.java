package com.valrira.psmt.bean;

public class HomeDataBean {
    public static class FreesEntity {
        private String img;
        private String title;
        private int islearning;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getIslearning() {
            return islearning;
        }
    }
}
