package com.valrira.psmt.bean;

public class AIPracticeResultBean {
    public static class SuggestBean {
        private String pic_url;
        private String title;

        public String getPic_url() {
            return pic_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
