/*
 * Holds one exercise set: a title and its questions. Each question has difficulty, stem,
 * explanation and answer strings plus a fixed four-option OptionsBean. It can also carry the two
 * extra fields noted below.
 */
package com.valrira.psmt.bean;

import java.util.List;

public class OnlineExcerciseData {
    private String title;
    private List<QuestionsBean> questions;

    public String getTitle() {
        return title;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * All text fields are strings, and none is checked here. An absent key leaves its getter
     * returning null.
     */
    public static class QuestionsBean {
        private String hard;
        private String question;
        private String description;
        /**
         * Nothing here ties this string to the OptionsBean keys. Compare it to a/b/c/d with care
         * for letter case.
         */
        private String answer;
        private OptionsBean options;
        /** getMyQuestionList only: the title of the video the question belongs to. */
        private String video_title;
        /** getMyQuestionList only: the answer the user gave. */
        private String my_answer;

        public String getVideo_title() {
            return video_title;
        }

        public String getMy_answer() {
            return my_answer;
        }

        public String getHard() {
            return hard;
        }

        public String getQuestion() {
            return question;
        }

        public String getDescription() {
            return description;
        }

        public String getAnswer() {
            return answer;
        }

        public OptionsBean getOptions() {
            return options;
        }

        /**
         * Always exactly four slots. A question with fewer choices leaves the missing ones null,
         * so a view should hide them and not show empty text.
         */
        public static class OptionsBean {
            private String a;
            private String b;
            private String c;
            private String d;

            public String getA() {
                return a;
            }

            public String getB() {
                return b;
            }

            public String getC() {
                return c;
            }

            public String getD() {
                return d;
            }
        }
    }
}
