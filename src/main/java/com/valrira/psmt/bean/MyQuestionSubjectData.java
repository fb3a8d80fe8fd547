package com.valrira.psmt.bean;

public class MyQuestionSubjectData {
    private String img2x;
    private int counts;

    public String getImg2x() {
        return img2x;
    }

    public int getCounts() {
        return counts;
    }
}
