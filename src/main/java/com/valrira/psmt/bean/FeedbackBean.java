/*
 * Holds one feedback entry (SuggestBean): content, creation time, reply, a list of image strings,
 * submit_type and question_id. The outer class carries nothing itself.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class FeedbackBean {
    public static class SuggestBean {
        private String content;
        private String create_time;
        private String reply;
        /**
         * This list is null when not filled, so check for null as well as for empty before looping
         * over it.
         */
        private List<String> images;
        private String submit_type;
        private String question_id;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply() {
            return reply;
        }

        public List<String> getImages() {
            return images;
        }

        public String getSubmit_type() {
            return submit_type;
        }

        public String getQuestion_id() {
            return question_id;
        }
    }
}
