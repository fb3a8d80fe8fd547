/*
 * Holds one exercise step: the current question with its OptionsBean, answer and description, plus
 * credit totals and a position given as current out of total. answered_credits is the only field
 * with a setter, so it can be changed in place after an answer while the rest stay as received.
 */
package com.valrira.psmt.bean;

public class ExerciseBean {
    private QuestionBean question;
    /**
     * answered_credits against total_credits gives progress; for example, 20 of 50 is 40%, and a
     * total of 0 needs a guard.
     */
    private int answered_credits;
    private int total_credits;
    private String correct_rate;
    /**
     * Example: current 3 and total 10 read as 3/10.
     */
    private int current;
    private int total;

    public QuestionBean getQuestion() {
        return question;
    }

    public int getAnswered_credits() {
        return answered_credits;
    }

    public void setAnswered_credits(int answered_credits) {
        this.answered_credits = answered_credits;
    }

    public int getTotal_credits() {
        return total_credits;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public static class QuestionBean {
        private String answer;
        /**
         * This id is an int, unlike the String ids in the other beans here.
         */
        private int id;
        private OptionsBean options;
        private String hard;
        private String question;
        private String description;

        public String getAnswer() {
            return answer;
        }

        public int getId() {
            return id;
        }

        public OptionsBean getOptions() {
            return options;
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

        /**
         * Holds four Strings, read through getA to getD, and none of them has a setter.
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
