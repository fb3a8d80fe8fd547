/*
 * Holds the result of one submitted answer: credits, level_up, complete, istrue and multiple as
 * ints, and correct_rate as an unparsed string.
 */
package com.valrira.psmt.bean;

public class SubmitAnswerData {
    private int credits;
    private int level_up;
    private int complete;
    private int istrue;
    private int multiple;
    private String correct_rate;

    public int getCredits() {
        return credits;
    }

    public int getLevel_up() {
        return level_up;
    }

    public int getComplete() {
        return complete;
    }

    public int getIstrue() {
        return istrue;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }
}
