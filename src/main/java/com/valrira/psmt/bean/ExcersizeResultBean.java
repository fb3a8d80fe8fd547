/*
 * Holds the result of an exercise: several int fields, credits as a string, and a VideoBean that
 * carries a title.
 */
package com.valrira.psmt.bean;

public class ExcersizeResultBean {
    private int islottery;
    private int complete;
    private int defeat;
    private String credits;
    /**
     * This correct_rate is an int, while ExerciseBean keeps its own correct_rate as a String, so
     * the two are read differently.
     */
    private int correct_rate;
    private int ex;
    private VideoBean video;

    public int getIslottery() {
        return islottery;
    }

    public int getComplete() {
        return complete;
    }

    public int getDefeat() {
        return defeat;
    }

    public String getCredits() {
        return credits;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public int getEx() {
        return ex;
    }

    public VideoBean getVideo() {
        return video;
    }

    public static class VideoBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
